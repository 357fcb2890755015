/*
 * One row of a sales invoice export: store, invoice code, SKU, product, quantity, price, amount
 * and creation date. The amount is stored, not computed from quantity and price.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InvoiceSalesExcel {

    private String storeName;

    private String invoiceCode;

    private String SKU;

    private String productName;

    private BigDecimal quantity;

    private BigDecimal price;

    private BigDecimal amount;

    private Date createdDate;
}
