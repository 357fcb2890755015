/*
 * Links a storage ID to a photo ID, with a deleted flag and audit fields.
 */
package com.pririno.bean.warehouse;

import java.util.Date;

import lombok.Data;

@Data
public class StoragePhoto {

    private Integer storagePhotoID;

    private Boolean deleted;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Integer storageID;

    private Integer photoID;
}
