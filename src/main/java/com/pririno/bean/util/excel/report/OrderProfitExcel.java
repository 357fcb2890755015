/*
 * One row of an order profit export. The profit is a stored field and is not computed here from
 * totalAmount and costAmount.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderProfitExcel {

    private String orderNumber;

    private BigDecimal totalAmount;

    private BigDecimal costAmount;

    private BigDecimal profit;
}
