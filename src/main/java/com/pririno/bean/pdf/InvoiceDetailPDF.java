/*
 * Lombok @Data bean for one printed invoice line: SKU, product name, and BigDecimal quantity,
 * price and amount.
 */
package com.pririno.bean.pdf;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InvoiceDetailPDF {

    private String SKU;

    private String productName;

    private BigDecimal quantity;

    private BigDecimal price;

    private BigDecimal amount;
}
