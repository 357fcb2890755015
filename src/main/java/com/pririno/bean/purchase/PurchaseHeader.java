/*
 * Lombok @Data bean for a purchase header: code, status, purchasing user, BigDecimal totals, the
 * inquiry id it carries, and audit stamps.
 */
package com.pririno.bean.purchase;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class PurchaseHeader {

    private Integer statusID;

    private Integer purchaseID;

    private Date createdDate;

    private String createdBy;

    private String purchaseCode;

    private Integer purchaseUserID;

    private BigDecimal totalQuantity;

    private BigDecimal totalAmount;

    private Integer inquiryID;

    private String modifyBy;

    private Date modifyDate;
}
