/*
 * Lombok @Data bean for a category with name, code, logo photo id, a parent id and show and
 * deleted flags.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class Category {

    private String categoryName;

    private String createdBy;

    private Integer logoPhotoID;

    private String categoryCode;

    private Integer categoryID;

    private String modifyBy;

    private Date modifyDate;

    /**
     * An Integer parentID lets categories reference one another by id; it may stay null.
     */
    private Integer parentID;

    private Boolean show;

    private Boolean deleted;
}
