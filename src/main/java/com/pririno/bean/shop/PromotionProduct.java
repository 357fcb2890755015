/*
 * Joins a promotion ID to a product ID, with creator and creation date, as a plain Lombok @Data
 * bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class PromotionProduct {

    private Integer promotionID;

    private Integer productID;

    private String createdBy;

    private Date createdDate;
}
