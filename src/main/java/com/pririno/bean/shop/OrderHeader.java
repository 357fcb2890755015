/*
 * Lombok @Data bean for an order header: number, customer and store ids, BigDecimal item, total
 * and actual paid amounts, payment mode and date, and five status ids.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderHeader {

    private Integer orderID;

    /**
     * The audit, order, check-out, delivery and pay status ids are separate fields, so each can
     * change on its own.
     */
    private Integer auditStatusID;

    private Integer orderStatusID;

    private Integer checkOutStatusID;

    private Integer deliveryStatusID;

    private String modifyBy;

    private Date modifyDate;

    private Integer paymentModeID;

    private Date paymentDate;

    private BigDecimal payAmountActual;

    private Integer payStatusID;

    private BigDecimal itemAmount;

    private BigDecimal totalAmount;

    private Integer storeID;

    private String orderNumber;

    private Integer customerID;
}
