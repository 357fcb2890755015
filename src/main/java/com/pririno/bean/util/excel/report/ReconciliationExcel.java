/*
 * One row of a reconciliation export with invoice code, balance, invoice type and status names,
 * total and cleared amounts, and creation date.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ReconciliationExcel {

    private String invoiceCode;

    private String balanceName;

    private String invoiceTypeName;

    private String statusName;

    /**
     * The balance field is stored beside totalAmount and clearedAmount and is not derived from
     * them here.
     */
    private BigDecimal totalAmount;

    private BigDecimal clearedAmount;

    private BigDecimal balance;

    private Date createdDate;
}
