/*
 * Lombok @Data bean linking a product id to a category id, with a Boolean mainCategory flag and
 * creation and modification stamps.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ProductCategory {

    private Date createdDate;

    private Integer productID;

    private Integer productCategoryID;

    private Integer categoryID;

    private Boolean mainCategory;

    private Date modifyDate;

    private String createdBy;

    private String modifyBy;
}
