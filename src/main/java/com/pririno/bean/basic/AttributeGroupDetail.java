/*
 * Lombok @Data bean that pairs an attribute group id with an attribute id and a String value, plus
 * a deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class AttributeGroupDetail {

    private Integer attributeGroupDetailID;

    private Integer attributeGroupID;

    private Integer attributeID;

    private String attributeValue;

    private Boolean deleted;
}
