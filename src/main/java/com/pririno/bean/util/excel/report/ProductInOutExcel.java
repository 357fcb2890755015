/*
 * One row of a product in/out export: SKU, product name, and the quantities in and out.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ProductInOutExcel {

    private String SKU;

    private String productName;

    private BigDecimal quantityIn;

    private BigDecimal quantityOut;
}
