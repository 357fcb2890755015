/*
 * Holds system, user, store and warehouse IDs, plus selectIDs as a single String, in a Lombok
 * @Data bean.
 */
package com.pririno.bean.view;

import lombok.Data;

@Data
public class SystemUserAuthority {

    private Integer systemID;

    private Integer systemUserID;

    private Integer storeID;

    private String selectIDs;

    private Integer warehouseID;
}
