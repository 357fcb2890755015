/*
 * Lombok @Data bean for a brand: name, code, creator and modifier strings, a logo photo id and a
 * deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class Brand {

    private String brandName;

    private String brandCode;

    private String createdBy;

    private Integer logoPhotoID;

    private Integer brandID;

    private String modifyBy;

    private Boolean deleted;
}
