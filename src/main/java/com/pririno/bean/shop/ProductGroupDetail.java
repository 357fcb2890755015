/*
 * Links one product ID to one product group ID, with creator and creation date, as a Lombok @Data
 * bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class ProductGroupDetail {

    private Date createdDate;

    private Integer productID;

    private Integer productGroupID;

    private String createdBy;
}
