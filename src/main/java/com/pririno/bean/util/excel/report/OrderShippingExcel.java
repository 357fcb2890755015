/*
 * One row of an order shipping export: order number, consignee, phone, address, delivery amount
 * and delivery status name.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderShippingExcel {

    private String orderNumber;

    private String consigneeName;

    private String tel;

    private String address1;

    private BigDecimal deliveryAmount;

    private String deliveryStatusName;
}
