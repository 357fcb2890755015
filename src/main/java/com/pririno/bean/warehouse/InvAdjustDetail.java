/*
 * Records one line of an inventory adjustment: product, inventory, lot, package type and adjust
 * mode. It holds the quantity and damaged quantity both before and after, each with its adjust
 * amount, plus status, remark and audit fields. The class has no logic, so the caller must keep
 * each before, adjust and after set consistent.
 */
package com.pririno.bean.warehouse;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InvAdjustDetail {

    private BigDecimal quantityDamagedAdjust;

    private Date createdDate;

    private Integer statusID;

    private Date modifyDate;

    private Integer invCheckDetailID;

    private Integer productID;

    private Integer inventoryID;

    private String lotNumber;

    private BigDecimal quantityBefore;

    private BigDecimal quantityDamagedBefore;

    private Integer packageTypeID;

    private BigDecimal quantityAfter;

    private BigDecimal quantityDamagedAfter;

    private Integer adjustModeID;

    private BigDecimal quantityAdjust;

    private Integer invAdjustDetailID;

    private String remark;

    private String createdBy;

    private String modifyBy;

    private Integer invAdjustID;
}
