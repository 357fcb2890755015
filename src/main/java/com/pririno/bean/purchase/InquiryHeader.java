/*
 * Lombok @Data bean for an inquiry header: code, inquiring user id, BigDecimal total quantity and
 * amount, and audit stamps.
 */
package com.pririno.bean.purchase;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InquiryHeader {

    /**
     * statusID is a String here, while PurchaseHeader and most other beans use Integer status ids.
     */
    private String statusID;

    private Integer inquiryUserID;

    private String createdBy;

    private Date createdDate;

    private String inquiryCode;

    private Integer inquiryID;

    private Date modifyDate;

    private String modifyBy;

    private BigDecimal totalQuantity;

    private BigDecimal totalAmount;
}
