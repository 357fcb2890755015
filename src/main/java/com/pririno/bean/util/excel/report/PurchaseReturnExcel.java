/*
 * One row of a purchase return export: return and purchase codes, warehouse, status name and
 * return date.
 */
package com.pririno.bean.util.excel.report;

import java.util.Date;

import lombok.Data;

@Data
public class PurchaseReturnExcel {

    private String returnCode;

    private String purchaseCode;

    private String warehouseName;

    private String statusName;

    private Date returnDate;
}
