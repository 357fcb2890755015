/*
 * Lombok @Data bean holding a product's String value for a spec id, with audit stamps and a
 * deleted flag.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ProductSpec {

    private Integer productSpecID;

    private Integer specID;

    private Integer productID;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private String specValue;

    private Boolean deleted;
}
