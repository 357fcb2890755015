/*
 * Lombok @Data bean for one tracking event of an order and audit: event and operator ids, tracking
 * date, location ids, status ids, audit stamps and deleted flag.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class OrderTracking {

    private Integer orderAuditID;

    private Integer orderTrackingID;

    private Date trackingDate;

    private Integer eventID;

    private Integer operatorID;

    private Boolean deleted;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    /**
     * As in OrderSaleSupport, cityID and stateID are Strings and countryID is an Integer.
     */
    private String cityID;

    private String stateID;

    private Integer countryID;

    private Integer orderID;

    /**
     * These four status ids share their names with OrderHeader's fields, so each event can hold
     * the order's statuses at that point.
     */
    private Integer payStatusID;

    private Integer orderStatusID;

    private Integer checkOutStatusID;

    private Integer deliveryStatusID;
}
