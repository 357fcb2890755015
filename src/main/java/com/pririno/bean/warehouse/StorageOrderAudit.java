/*
 * Links a storage ID to an order audit ID and an order ID, with a deleted flag and audit fields.
 */
package com.pririno.bean.warehouse;

import java.util.Date;

import lombok.Data;

@Data
public class StorageOrderAudit {

    private Integer storageOrderAuditID;

    private Integer orderAuditID;

    private Integer orderID;

    private Integer storageID;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Boolean deleted;
}
