/*
 * Lombok @Data bean linking a product id to an attribute group detail id under its own id.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class AttributeValue {

    private Integer attributeValueID;

    private Integer productID;

    private Integer attributeGroupDetailID;
}
