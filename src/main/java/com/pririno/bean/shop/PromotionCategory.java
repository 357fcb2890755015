/*
 * Joins a promotion ID to a category ID, with creator and creation date, as a plain Lombok @Data
 * bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class PromotionCategory {

    private Integer promotionID;

    private Integer categoryID;

    private String createdBy;

    private Date createdDate;
}
