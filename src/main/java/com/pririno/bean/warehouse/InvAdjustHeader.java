/*
 * Header of an inventory adjustment with code, adjust date, status, item owner, warehouse, an
 * invCheckID and audit fields. InvAdjustDetail carries an invAdjustID field of the same name.
 */
package com.pririno.bean.warehouse;

import java.util.Date;

import lombok.Data;

@Data
public class InvAdjustHeader {

    private String invAdjustCode;

    private Date createdDate;

    private Date adjustDate;

    private Integer statusID;

    private Integer itemOwnerID;

    private Date modifyDate;

    private Integer invAdjustID;

    private String createdBy;

    private Integer warehouseID;

    private String modifyBy;

    private Integer invCheckID;
}
