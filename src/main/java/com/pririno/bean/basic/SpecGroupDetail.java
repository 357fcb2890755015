/*
 * Lombok data holder linking a spec ID to a spec group ID, with a modify date and deleted flag.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class SpecGroupDetail {

    private Integer specGroupDetailID;

    private Date modifyDate;

    private Boolean deleted;

    private Integer specGroupID;

    private Integer specID;
}
