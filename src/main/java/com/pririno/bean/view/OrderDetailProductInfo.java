/*
 * Carries one order detail's product with splitQuantity, quantityLeft, a SKU, and a list of
 * OrderDetailProductInventoryInfo entries.
 */
package com.pririno.bean.view;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class OrderDetailProductInfo {

    private Integer orderDetailID;

    private Integer productID;

    private BigDecimal splitQuantity;

    /**
     * The list has no initializer, so it is null until set and must be assigned before anything
     * iterates it.
     */
    private List<OrderDetailProductInventoryInfo> infos;

    private BigDecimal quantityLeft;

    private String sku;
}
