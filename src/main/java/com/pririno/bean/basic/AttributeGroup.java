/*
 * Lombok data holder for an attribute group's name, code, ID and deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class AttributeGroup {

    private String attributeGroupName;

    private String attributeGroupCode;

    private Integer attributeGroupID;

    private Boolean deleted;
}
