/*
 * One row of a product export with shipper, manufacturer, last modification, SKU, product name and
 * barcode.
 */
package com.pririno.bean.util.excel.report;

import java.util.Date;

import lombok.Data;

@Data
public class ProductExcel {

    private String shipperName;

    private String manufacturerName;

    private Date modifyDate;

    private String modifyBy;

    private String SKU;

    private String productName;

    private String barcode;
}
