/*
 * Lombok @Data bean for one returned line: product, package type and currency ids, BigDecimal
 * return quantity, price and amount, and creation stamps.
 */
package com.pririno.bean.purchase;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class PurchaseReturnDetail {

    private Integer productID;

    private BigDecimal returnQuantity;

    private Integer packageTypeID;

    private BigDecimal price;

    private BigDecimal amount;

    private Integer currencyID;

    private String createdBy;

    private Date createdDate;

    private Integer purchaseReturnID;
}
