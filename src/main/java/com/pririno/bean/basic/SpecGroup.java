/*
 * Lombok @Data bean for a spec group: name, code, id, modify date and deleted flag.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class SpecGroup {

    private String specGroupName;

    private String specGroupCode;

    private Integer specGroupID;

    private Date modifyDate;

    private Boolean deleted;
}
