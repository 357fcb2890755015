/*
 * Lombok @Data bean for an order amendment: the amended field name and the payment status id
 * before and after the change.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class OrderAmend {

    private Integer orderID;

    private String createdBy;

    private String amendField;

    private Integer paymentStatusIDBefore;

    private Integer paymentStatusIDAfter;

    private Integer orderAmendID;
}
