/*
 * Lombok @Data bean for a product in a store: an authorized flag, two BigDecimal commission
 * values, and creation and modification stamps.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductStore {

    private Date modifyDate;

    private Integer productStoreID;

    private Integer productID;

    private Integer storeID;

    private Boolean authorized;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private BigDecimal commissionRecommend;

    private BigDecimal commissionSale;
}
