/*
 * Lombok @Data bean for an invoice's header fields, plus one method that fills a subset of them
 * from a clearance result.
 */
package com.pririno.bean.finance;

import com.pririno.bean.basic.SystemUser;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InvoiceHeader {

    private BigDecimal balance;

    private Integer statusID;

    private String invoiceCode;

    private Integer storageID;

    private BigDecimal totalAmount;

    private Integer invoiceID;

    private Integer balanceTypeID;

    private Integer storeID;

    private Integer supplierID;

    private Date createdDate;

    private Date modifyDate;

    private Integer invoiceTypeID;

    private Boolean deleted;

    private String createdBy;

    private String modifyBy;

    private String remark;

    /** 清账差异产生的新账单：属于清账的商城，已确认，金额为差异金额（正数为收款账单，负数为付款账单）
     */
    public void initDataByClearance(ClearanceHeader clearanceHeader, SystemUser systemUser, BigDecimal amount, String remark) {
        // Only storeID, balanceTypeID, invoiceTypeID, totalAmount, balance, statusID, remark,
        // createdBy and createdDate are assigned; invoiceCode, supplierID, storageID and the rest
        // keep whatever they held before, so a fresh instance gives predictable results.
        this.storeID = clearanceHeader.getStoreID();
        this.balanceTypeID = 1;
        // A positive amount gives type 1 and any other value, zero included, gives type 2: 50
        // yields type 1 and total 50, -30 yields type 2 and total 30, and 0 yields type 2 and
        // total 0. A null amount throws NullPointerException here.
        this.invoiceTypeID = amount.compareTo(BigDecimal.ZERO) > 0 ? 1 : 2;
        this.totalAmount = amount.abs();
        // The balance starts equal to the absolute total, so a new invoice has none of its amount
        // cleared yet.
        this.balance = this.totalAmount;
        this.statusID = 142;
        this.remark = remark;
        // Throws NullPointerException if systemUser or its id is null.
        this.createdBy = systemUser.getSystemUserID().toString();
        this.createdDate = new Date();
    }
}
