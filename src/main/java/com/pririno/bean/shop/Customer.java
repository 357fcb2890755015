/*
 * Lombok @Data bean for a customer: nickname, store id, profile photo id, a BigDecimal balance and
 * modification stamps.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class Customer {

    private Integer profilePhotoID;

    private String modifyBy;

    private Integer storeID;

    private Integer customerID;

    /**
     * balanceExp is a whole-number Integer, kept apart from the BigDecimal balance.
     */
    private Integer balanceExp;

    private Date modifyDate;

    private BigDecimal balance;

    private String nickName;
}
