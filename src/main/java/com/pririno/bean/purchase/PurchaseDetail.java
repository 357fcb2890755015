/*
 * Lombok @Data bean for one purchase line: product and package type ids, BigDecimal price,
 * quantity, delivery amount, return quantity, amount and total amount, and audit stamps.
 */
package com.pririno.bean.purchase;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class PurchaseDetail {

    private Integer purchaseID;

    private String createdBy;

    private Date createdDate;

    private BigDecimal price;

    private BigDecimal quantity;

    private BigDecimal deliveryAmount;

    /**
     * The line has both amount and totalAmount, and no code here ties either one to price times
     * quantity.
     */
    private BigDecimal amount;

    private Integer productID;

    private BigDecimal returnQuantity;

    private Integer packageTypeID;

    private Integer purchaseDetailID;

    private String modifyBy;

    private Date modifyDate;

    private BigDecimal totalAmount;
}
