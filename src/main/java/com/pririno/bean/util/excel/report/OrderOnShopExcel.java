/*
 * One row of a shop order export: order number, store, nickname, total amount, status name and
 * creation date.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderOnShopExcel {

    private String orderNumber;

    private String storeName;

    private String nickName;

    private BigDecimal totalAmount;

    private String orderStatusName;

    private Date createdDate;
}
