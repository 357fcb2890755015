/*
 * Lombok @Data bean linking a product id to a related product id, with creator and creation date.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ProductRelate {

    private String createdBy;

    private Date createdDate;

    private Integer relateProductID;

    private Integer productID;
}
