/*
 * Holds one order row as a Lombok @Data bean. It has store, customer, delivery, address and
 * location fields, payment and order status, currency, delivery amount, and one combined SKU and
 * quantity string.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderExcel {

    /**
     * storeID, customerID, deliveryTypeID and salesChannelID are Strings here, while the location,
     * status and currency IDs are Integers. Values must therefore be converted when copied to or
     * from Integer-typed beans.
     */
    private String storeID;

    private String orderNumber;

    private String customerID;

    private String deliveryTypeID;

    private String countryName;

    private String stateName;

    private String cityName;

    private String districtName;

    private String address1;

    private String tel;

    private String consigneeName;

    private String email;

    private String zipcode;

    private Integer countryID;

    private Integer stateID;

    private Integer cityID;

    private Integer districtID;

    private Integer customerAddressID;

    private Date createdDate;

    private Integer payStatusID;

    private Integer orderStausID;

    private Integer currencyID;

    private BigDecimal deliveryAmount;

    private String SKUAndQuantity;

    private Integer orderID;

    private String salesChannelID;

    private String createdBy;
}
