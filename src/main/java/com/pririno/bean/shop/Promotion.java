/*
 * Header record for a store's named promotion with start and end dates, audit fields and a deleted
 * flag. It is a plain Lombok @Data bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class Promotion {

    private String createdBy;

    private Date createdDate;

    private Integer promotionID;

    private Integer storeID;

    private String promotionName;

    private Date startDate;

    private Date endDate;

    private String modifyBy;

    private Date modifyDate;

    private Boolean deleted;
}
