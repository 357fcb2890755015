/*
 * Lombok @Data bean for an experience transaction: customer id, type id, Integer amount, order id
 * and creation stamps.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class CustomerExp {

    private Integer customerExpID;

    private Integer customerID;

    private Integer transactionAmount;

    private Integer transactionTypeID;

    private Integer orderID;

    private Date createdDate;

    private String createdBy;
}
