/*
 * Carries one photo entry for a product comment as a Lombok @Data bean of plain fields, with a
 * serialNo and creator details.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class ProductCommentPhoto {

    private Integer productCommentID;

    private String photoPath;

    private Date createdDate;

    private Integer serialNo;

    private String createdBy;
}
