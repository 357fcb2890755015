/*
 * One row of a purchase check-in export: purchase and storage codes, check date, SKU, product name
 * and quantity.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class CheckInPurchase {

    private String purchaseCode;

    private String storageCode;

    private Date checkDate;

    private String SKU;

    private String productName;

    private BigDecimal quantity;
}
