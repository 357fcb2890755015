/*
 * Lombok data holder for an order sale support reason: name, code, ID and deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class OrderSaleSupportReason {

    private String supportReasonName;

    private String supportReasonCode;

    private Integer orderSaleSupportReasonID;

    private Boolean deleted;
}
