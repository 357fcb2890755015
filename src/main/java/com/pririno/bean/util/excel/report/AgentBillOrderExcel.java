/*
 * One row of an agent bill order export, holding store name, order number, and total and cost
 * amounts, with Lombok @Data accessors.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AgentBillOrderExcel {

    private String storeName;

    private String orderNumber;

    private BigDecimal totalAmount;

    private BigDecimal costAmount;
}
