/*
 * Header of an inventory check with code, status, warehouse, item owner, start and end dates, and
 * audit fields.
 */
package com.pririno.bean.warehouse;

import java.util.Date;

import lombok.Data;

@Data
public class InvCheckHeader {

    private Integer invCheckID;

    private Integer statusID;

    private String invCheckCode;

    private Date createdDate;

    private Integer warehouseID;

    private Integer itemOwnerID;

    private Date startDate;

    private Date modifyDate;

    private Date endDate;

    private String createdBy;

    private String modifyBy;
}
