/*
 * Records one line of a storage document with product, package type, lot and inventory; quantity
 * and quantityIntending; price, amount, currency and expiry; damaged and deleted flags; and a link
 * to an order audit detail.
 */
package com.pririno.bean.warehouse;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class StorageDetail {

    private Integer statusID;

    private BigDecimal price;

    private Integer productID;

    private Integer packageTypeID;

    private BigDecimal quantity;

    private Integer storageDetailID;

    private String modifyBy;

    private Date modifyDate;

    private String createdBy;

    private Date createdDate;

    private Integer storageID;

    private Boolean deleted;

    private Integer currencyID;

    private Integer orderAuditDetailID;

    private BigDecimal quantityIntending;

    private String lotNumber;

    private String remark;

    private Integer inventoryID;

    /**
     * The amount is stored on its own, so nothing here recomputes it when price or quantity
     * changes.
     */
    private BigDecimal amount;

    private Date expireDate;

    private Boolean damaged;
}
