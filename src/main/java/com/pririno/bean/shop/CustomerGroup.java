/*
 * Lombok data holder for a customer group's name, code, ID and deleted flag under a store ID.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class CustomerGroup {

    private String groupName;

    private String groupCode;

    private Integer customerGroupID;

    private Boolean deleted;

    private Integer storeID;
}
