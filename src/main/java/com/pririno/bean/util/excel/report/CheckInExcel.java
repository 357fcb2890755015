/*
 * One row of a check-in export with storage code, warehouse and access mode names, check date,
 * SKU, product, quantity and price.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class CheckInExcel {

    private String storageCode;

    private String warehouseName;

    private String accessModeName;

    private Date checkDate;

    /**
     * Lombok derives getSKU and setSKU from this upper-case name, so property-based mapping must
     * use SKU.
     */
    private String SKU;

    private String productName;

    private BigDecimal quantity;

    private BigDecimal price;
}
