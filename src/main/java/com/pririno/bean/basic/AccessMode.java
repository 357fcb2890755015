/*
 * Lombok data holder for an access mode's name, code, ID, check type and deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class AccessMode {

    private String accessModeName;

    private String accessModeCode;

    private Integer accessModeID;

    private String checkType;

    private Boolean deleted;
}
