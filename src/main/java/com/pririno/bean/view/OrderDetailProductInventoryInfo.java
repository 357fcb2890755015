/*
 * Pairs an available quantity with a warehouse ID; this is the element type of
 * OrderDetailProductInfo.infos.
 */
package com.pririno.bean.view;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderDetailProductInventoryInfo {

    private BigDecimal quantityAvailable;

    private Integer warehouseID;
}
