/*
 * One row of a customer export with nickname, store name, order count and total amount.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CustomerExcel {

    private String nickName;

    private String storeName;

    private Integer orderCount;

    private BigDecimal totalAmount;
}
