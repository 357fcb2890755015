/*
 * One row of a sales and inventory export: SKU, product name, sales quantity and inventory
 * quantity.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SalesAndInventoryExcel {

    private String SKU;

    private String productName;

    private BigDecimal salesQuantity;

    private BigDecimal inventoryQuantity;
}
