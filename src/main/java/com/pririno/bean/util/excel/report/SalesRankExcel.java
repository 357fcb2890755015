/*
 * One row of a sales ranking export: SKU, product name, quantity and amount.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class SalesRankExcel {

    private String SKU;

    private String productName;

    private BigDecimal quantity;

    private BigDecimal amount;
}
