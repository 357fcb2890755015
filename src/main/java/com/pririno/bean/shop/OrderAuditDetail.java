/*
 * Lombok @Data bean for one audited order line: order detail and product ids, BigDecimal quantity
 * and quantity-return-left, status, audit stamps and deleted flag.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class OrderAuditDetail {

    private Integer orderAuditDetailID;

    private Integer orderDetailID;

    /**
     * quantityReturnLeft is stored next to quantity; nothing in this class derives or bounds it.
     */
    private BigDecimal quantityReturnLeft;

    private Integer orderAuditID;

    private Integer statusID;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Boolean deleted;

    private Integer productID;

    private BigDecimal quantity;
}
