/*
 * Groups products under one record with a product price total, a discount, a group price, store,
 * published and deleted flags and audit fields. Lombok @Data supplies the accessors, equals,
 * hashCode and toString. No field here is computed from another, so the caller must keep the price
 * fields consistent.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductGroup {

    private String groupName;

    private Integer productGroupID;

    private BigDecimal productPriceTotal;

    private BigDecimal discount;

    private Date modifyDate;

    private BigDecimal groupPrice;

    private String modifyBy;

    private Integer storeID;

    private Boolean published;

    private Boolean deleted;

    private String createdBy;

    private Date createdDate;
}
