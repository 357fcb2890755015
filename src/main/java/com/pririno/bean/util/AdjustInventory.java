/*
 * Carries one line of an inventory adjustment as a Lombok @Data bean: product, lot, package type,
 * adjust mode, and the adjust, actual, damaged and check quantities. Every quantity is filled by
 * the caller.
 */
package com.pririno.bean.util;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class AdjustInventory {

    private Integer invAdjustDetailID;

    private Integer adjustModeID;

    private BigDecimal quantityAdjust;

    private BigDecimal quantityActual;

    private BigDecimal quantityDamaged;

    private Integer productID;

    private String lotNumber;

    private Integer packageTypeID;

    private String remark;

    private BigDecimal quantityCheck;

    private Integer invAdjustID;
}
