/*
 * One row of an inventory adjustment export with adjustment code, SKU, product, lot and adjust
 * mode name. It stores the before, adjust and after quantities exactly as the caller filled them.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class InvAdjustExcel {

    private String invAdjustCode;

    private String SKU;

    private String productName;

    private String lotNumber;

    private String adjustModeName;

    private BigDecimal quantityBefore;

    private BigDecimal quantityAdjust;

    private BigDecimal quantityAfter;
}
