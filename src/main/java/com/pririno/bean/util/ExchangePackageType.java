/*
 * Carries a product ID, prePackageTypeID, a quantity and a price as a Lombok @Data bean.
 */
package com.pririno.bean.util;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ExchangePackageType {

    private Integer productID;

    private Integer prePackageTypeID;

    private BigDecimal productQuantity;

    private BigDecimal productPrice;
}
