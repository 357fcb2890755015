/*
 * Lombok @Data bean for one invoice within a clearance: clearance and invoice ids, BigDecimal
 * balance and after-clear amount, and creation stamps.
 */
package com.pririno.bean.finance;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ClearanceDetail {

    private Integer clearanceID;

    private BigDecimal afterClearAmount;

    private BigDecimal balance;

    private Integer invoiceID;

    private Date createdDate;

    private Integer clearanceDetailID;

    private String createdBy;
}
