/*
 * Lombok @Data bean for an order trouble: its type id, the order id, and creation and modification
 * stamps.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class OrderTrouble {

    private Integer orderTroubleID;

    private Integer orderTroubleTypeID;

    private String modifyBy;

    private Date modifyDate;

    private Integer orderID;

    private String createdBy;

    private Date createdDate;
}
