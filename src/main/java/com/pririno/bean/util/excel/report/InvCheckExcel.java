/*
 * One row of an inventory check export with check code, SKU, product, lot, and the actual and
 * check quantities.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InvCheckExcel {

    private String invCheckCode;

    private String SKU;

    private String productName;

    private String lotNumber;

    private BigDecimal quantityActual;

    private BigDecimal quantityCheck;
}
