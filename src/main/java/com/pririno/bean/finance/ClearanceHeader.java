/*
 * Lombok @Data bean for a clearance: code, date, status, store id, a BigDecimal difference amount
 * and a new invoice id.
 */
package com.pririno.bean.finance;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ClearanceHeader {

    private Integer newInvoiceID;

    /**
     * InvoiceHeader.initDataByClearance copies this storeID onto the invoice it fills in.
     */
    private Integer storeID;

    private String clearanceCode;

    private Date clearanceDate;

    private Date createdDate;

    private Integer statusID;

    private Integer clearanceID;

    private BigDecimal differenceProcessAmount;

    private String createdBy;
}
