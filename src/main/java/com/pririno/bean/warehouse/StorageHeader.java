/*
 * Header of a storage document with access mode, delivery type, transfer target warehouse,
 * purchase, warehouse and store. It also holds check, estimate and confirm dates, a refStorageID,
 * status, remark, a deleted flag and audit fields.
 */
package com.pririno.bean.warehouse;

import java.util.Date;

import lombok.Data;

@Data
public class StorageHeader {

    private Integer accessModeID;

    private Date checkDate;

    private Date estimateDate;

    private Integer deliveryTypeID;

    private Integer transferToWarehouseID;

    private String createdBy;

    private Date createdDate;

    private String checkType;

    private String storageCode;

    private Integer statusID;

    private Integer storageID;

    private Integer purchaseID;

    private Integer warehouseID;

    private String modifyBy;

    private Date modifyDate;

    private Boolean deleted;

    private Integer refStorageID;

    private Date confirmDate;

    /**
     * confirmBy is an Integer, unlike the String createdBy and modifyBy fields.
     */
    private Integer confirmBy;

    private Integer operationUserID;

    private String remark;

    private Integer storeID;
}
