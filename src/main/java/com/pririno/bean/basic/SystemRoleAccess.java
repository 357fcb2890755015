/*
 * Lombok @Data bean granting a role id a menu id, with remark and creation stamps; the ids end in
 * "Id", so the accessors are getSystemMenuId and getSystemRoleId.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class SystemRoleAccess {

    private Date createdDate;

    private String remark;

    private Integer systemMenuId;

    private Integer systemRoleId;

    private String createdBy;
}
