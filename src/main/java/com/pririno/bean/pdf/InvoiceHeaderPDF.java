/*
 * Lombok @Data bean for a printed invoice header, holding names where InvoiceHeader holds ids,
 * plus BigDecimal total and balance.
 */
package com.pririno.bean.pdf;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InvoiceHeaderPDF {

    private String invoiceCode;

    private String balanceName;

    private String invoiceTypeName;

    private String statusName;

    private BigDecimal totalAmount;

    private BigDecimal balance;

    private String remark;

    private Date createdDate;
}
