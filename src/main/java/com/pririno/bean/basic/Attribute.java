/*
 * Lombok @Data bean holding an attribute's name, code, Integer id and Boolean deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class Attribute {

    private String attributeName;

    private String attributeCode;

    private Integer attributeID;

    private Boolean deleted;
}
