/*
 * One row of an order gift card export: order number, card name, nickname, claimed flag and
 * creation date.
 */
package com.pririno.bean.util.excel.report;

import java.util.Date;

import lombok.Data;

@Data
public class OrderGiftCardExcel {

    private String orderNumber;

    private String cardName;

    private String nickName;

    private Boolean claimed;

    private Date createdDate;
}
