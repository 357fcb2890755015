/*
 * Lombok @Data bean for a photo attached to an after-sale request id, with path, remark, audit
 * stamps and deleted flag.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class OrderSaleSupportPhoto {

    private Integer orderSaleSupportPhotoID;

    private Date createdDate;

    private Boolean deleted;

    private String photoPath;

    private String remark;

    private String createdBy;

    private String modifyBy;

    private Date modifyDate;

    private Integer orderSaleSupportID;
}
