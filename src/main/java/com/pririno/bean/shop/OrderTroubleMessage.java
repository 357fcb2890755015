/*
 * Lombok @Data bean for one message on an order trouble id, with creator and creation date.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class OrderTroubleMessage {

    private Integer orderTroubleMessageID;

    private Integer orderTroubleID;

    private String createdBy;

    private Date createdDate;

    private String message;
}
