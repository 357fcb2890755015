/*
 * One row of an inquiry export: inquiry code, status name, total quantity, total amount and
 * creation date.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InquiryExcel {

    private String inquiryCode;

    private String statusName;

    private BigDecimal totalQuantity;

    private BigDecimal totalAmount;

    private Date createdDate;
}
