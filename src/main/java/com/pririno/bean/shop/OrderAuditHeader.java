/*
 * Lombok @Data bean for an order audit: order, warehouse and storage ids, status, audit stamps and
 * deleted flag.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class OrderAuditHeader {

    private Integer statusID;

    private Integer orderAuditID;

    private Integer storageID;

    private String modifyBy;

    private Date modifyDate;

    private Integer warehouseID;

    private Integer orderID;

    private String createdBy;

    private Date createdDate;

    private Boolean deleted;
}
