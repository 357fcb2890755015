/*
 * Service contract for the values an attribute group offers for each attribute.
 * AttributeServiceTest shows the behaviour. Insert returns the new ID, or -1 when the same group,
 * attribute and value already exist. Delete soft-deletes and returns 1. The spinner list holds one
 * entry per attribute, with that attribute's values under attributeNames.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.AttributeGroupDetail;
import com.pririno.util.PageData;

import java.util.List;

public interface AttributeGroupDetailService {
    int insertAttributeGroupDetail(AttributeGroupDetail attributeGroupDetail) throws Exception;

    int getAttributeGroupDetailIDByIDAndValue(AttributeGroupDetail attributeGroupDetail) throws Exception;

    List<PageData> getAttributeGroupDetailListByGroupID(Integer attributeGroupID) throws Exception;

    PageData getAttributeGroupDetail(int attributeGroupDetailID) throws Exception;

    int updateAttributeGroupDetail(AttributeGroupDetail attributeGroupDetail) throws Exception;

    int deleteAttributeGroupDetail(AttributeGroupDetail attributeGroupDetail) throws Exception;

    List<PageData> getAttributeGroupDetailForSpinner(Integer attributeGroupID) throws Exception;

    List<PageData> getAttributeByAttributeGroup(Integer attributeGroupID) throws Exception;
}
