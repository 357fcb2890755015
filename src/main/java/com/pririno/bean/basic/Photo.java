/*
 * Lombok @Data bean for a stored photo: path, photo type id, store id, and creation and
 * modification stamps with a deleted flag.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class Photo {

    private Boolean deleted;

    private String photoPath;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Integer photoTypeID;

    private Integer storeID;

    private Integer photoID;
}
