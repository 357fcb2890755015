/*
 * Lombok @Data bean for a system user: user name, Integer ids for warehouse, store, profile photo
 * and system, and creator and modifier strings.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class SystemUser {

    private Integer systemUserID;

    private Integer warehouseID;

    private Integer storeID;

    private String createdBy;

    private Integer profilePhotoID;

    private String modifyBy;

    /**
     * InvoiceHeader.initDataByClearance calls toString on getSystemUserID, so a user passed there
     * must have this id set.
     */
    private Integer systemID;

    private String userName;
}
