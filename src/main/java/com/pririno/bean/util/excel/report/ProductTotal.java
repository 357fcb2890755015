/*
 * One row of a product total report: SKU, product name, store name, quantity and amount.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductTotal {

    private String SKU;

    private String productName;

    private String storeName;

    private BigDecimal quantity;

    private BigDecimal amount;
}
