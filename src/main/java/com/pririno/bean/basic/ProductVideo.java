/*
 * Lombok @Data bean for a product's video path, with a Boolean mainVideo flag and creation and
 * modification stamps.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ProductVideo {

    private Date createdDate;

    private Integer productID;

    private Boolean mainVideo;

    private String videoPath;

    private Date modifyDate;

    private Integer productVideoID;

    private String createdBy;

    private String modifyBy;
}
