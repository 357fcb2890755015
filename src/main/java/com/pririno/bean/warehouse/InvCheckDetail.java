/*
 * Records one inventory check line against an inventory ID and an invCheckID. It holds the
 * checked, damaged and damaged-check quantities, a product status and audit fields.
 */
package com.pririno.bean.warehouse;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InvCheckDetail {

    private Integer inventoryID;

    private Integer invCheckID;

    private Date createdDate;

    private Integer productStatusID;

    private BigDecimal quantityDamaged;

    private Date modifyDate;

    private String createdBy;

    private String modifyBy;

    private Integer invCheckDetailID;

    private BigDecimal quantityCheck;

    private BigDecimal quantityDamagedCheck;
}
