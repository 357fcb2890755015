/*
 * Lombok @Data bean for a product's photo: path, a Boolean mainPhoto flag, a deleted flag, and
 * creation and modification stamps.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ProductPhoto {

    private Integer productID;

    private String photoPath;

    private Date createdDate;

    private Integer productPhotoID;

    private Boolean mainPhoto;

    private String modifyBy;

    private Date modifyDate;

    private String createdBy;

    private Boolean deleted;
}
