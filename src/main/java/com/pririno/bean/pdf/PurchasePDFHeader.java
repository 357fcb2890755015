/*
 * Lombok @Data bean for a printed purchase header: code, status name, BigDecimal total quantity
 * and amount, and creation date.
 */
package com.pririno.bean.pdf;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class PurchasePDFHeader {

    private String purchaseCode;

    private String statusName;

    private BigDecimal totalQuantity;

    private BigDecimal totalAmount;

    private Date createdDate;
}
