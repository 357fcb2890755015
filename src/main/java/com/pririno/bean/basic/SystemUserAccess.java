/*
 * Lombok @Data bean granting a user id a menu id, with remark and creation stamps.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class SystemUserAccess {

    private Date createdDate;

    private String remark;

    private Integer systemMenuId;

    private String createdBy;

    private Integer userId;
}
