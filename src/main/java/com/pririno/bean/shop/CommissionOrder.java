/*
 * Lombok @Data bean for a commission order: BigDecimal total, status, hand-out date and hand-out
 * user id, and modification stamps.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class CommissionOrder {

    private Date modifyDate;

    private Integer commissionOrderID;

    private BigDecimal totalAmount;

    private Integer statusID;

    private Date handOutDate;

    private String modifyBy;

    /**
     * handOutBy is an Integer id, while modifyBy in the same bean is a String.
     */
    private Integer handOutBy;
}
