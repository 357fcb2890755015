package com.pririno.bean.basic;

import lombok.Data;

@Data
public class AttributeGroupDetail {

    private Integer attributeGroupDetailID;
}
