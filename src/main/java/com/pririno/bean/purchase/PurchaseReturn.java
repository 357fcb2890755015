/*
 * Lombok @Data bean for a purchase return: code, return date, status, remark, warehouse id, a
 * storage-out id and the purchase id, with audit stamps.
 */
package com.pririno.bean.purchase;

import java.util.Date;

import lombok.Data;

@Data
public class PurchaseReturn {

    private String returnCode;

    private String createdBy;

    private Date createdDate;

    private Date returnDate;

    private Integer statusID;

    private String remark;

    private Integer warehouseID;

    private Integer purchaseReturnID;

    private String modifyBy;

    private Date modifyDate;

    private Integer storageOutID;

    private Integer purchaseID;
}
