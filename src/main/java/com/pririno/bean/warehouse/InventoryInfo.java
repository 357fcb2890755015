/*
 * Holds an inventory record with product, lot, warehouse and package type; actual, damaged and
 * intending quantities; price, currency, weight and status; and audit fields.
 */
package com.pririno.bean.warehouse;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InventoryInfo {

    private String createdBy;

    private Date createdDate;

    private BigDecimal quantityDamaged;

    private Integer packageTypeID;

    private BigDecimal price;

    private Integer currencyID;

    private BigDecimal weight;

    private Integer statusID;

    private Date modifyDate;

    private String modifyBy;

    private Integer productID;

    private String lotNumber;

    /**
     * expireDate is a String here, while StorageDetail keeps expireDate as a Date, so copying
     * between the two needs a conversion.
     */
    private String expireDate;

    private BigDecimal quantityActual;

    private Integer inventoryID;

    private BigDecimal quantityIntending;

    private Integer warehouseID;
}
