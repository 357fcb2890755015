/*
 * Lombok @Data bean for an after-sale request on an order: requested product and quantity, return
 * address and contact, refund and return flags each with a status id, and two parallel audit
 * groups.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderSaleSupport {

    private Integer orderAuditDetailID;

    private Integer orderID;

    private String consigneeName;

    /**
     * cityID, districtID and stateID are Strings while countryID is an Integer, so region ids
     * cannot be compared with CustomerAddress's Integer ones without conversion.
     */
    private String cityID;

    private Integer countryID;

    private String districtID;

    private String stateID;

    private String address1;

    private String address2;

    private String tel;

    private Integer orderSaleSupportTypeID;

    private BigDecimal applyQuantity;

    /**
     * refund and returnProduct are separate Booleans, each with its own status id, so one request
     * can carry either, both or neither.
     */
    private Boolean refund;

    private Integer refundStatusID;

    private Boolean returnProduct;

    private Integer returnProductStatusID;

    private String modifyBy;

    private Date modifyDate;

    private Integer statusID;

    private Date applyDate;

    private Boolean deleted;

    private String zipcode;

    private Integer customerID;

    private String email;

    private String createdBy;

    private Integer orderSaleSupportID;

    /**
     * The two audit groups, each with message, date and Integer auditor id, are filled
     * independently; auditAmount stands apart from both.
     */
    private BigDecimal auditAmount;

    private String auditMessageStore;

    private Date auditDateStore;

    private Integer auditByStore;

    private String auditMessageChinook;

    private Date auditDateChinook;

    private Integer auditByChinook;

    private Integer productID;

    private Integer storageID;

    private String productName;

    private String sku;
}
