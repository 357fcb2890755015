/*
 * Lombok data holder for a role name within a system, with its ID and deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class SystemRole {

    private Integer systemRoleID;

    private Integer systemID;

    private String roleName;

    private Boolean deleted;
}
