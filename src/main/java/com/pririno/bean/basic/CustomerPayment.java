/*
 * Lombok data holder for one customer payment: amount, payment mode, customer, order, creator,
 * creation date and deleted flag.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class CustomerPayment {

    private Integer customerPaymentID;

    private Integer paymentModeID;

    private Date createdDate;

    private BigDecimal payAmount;

    private Integer customerID;

    private String createdBy;

    private Boolean deleted;

    private Integer orderID;
}
