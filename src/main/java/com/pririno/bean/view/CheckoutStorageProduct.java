/*
 * Carries a product's storage detail with quantity, quantityOut and quantityIntending as three
 * separate BigDecimals that this class does not relate to each other.
 */
package com.pririno.bean.view;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CheckoutStorageProduct {

    private Integer productID;

    private Integer storageDetailID;

    private BigDecimal quantity;

    private BigDecimal quantityOut;

    private BigDecimal quantityIntending;
}
