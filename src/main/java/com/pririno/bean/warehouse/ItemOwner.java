/*
 * Holds an item owner's name and code for a warehouse, with audit fields.
 */
package com.pririno.bean.warehouse;

import java.util.Date;

import lombok.Data;

@Data
public class ItemOwner {

    private String itemOwnerName;

    private String itemOwnerCode;

    private Date createdDate;

    private Date modifyDate;

    private Integer warehouseID;

    private String createdBy;

    private String modifyBy;

    private Integer itemOwnerID;
}
