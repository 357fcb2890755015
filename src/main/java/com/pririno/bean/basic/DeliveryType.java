/*
 * Lombok data holder for a delivery type's name, code and ID.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class DeliveryType {

    private String deliveryTypeName;

    private String deliveryTypeCode;

    private Integer deliveryTypeID;
}
