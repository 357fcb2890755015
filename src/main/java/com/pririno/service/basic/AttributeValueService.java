/*
 * Declares attribute value operations keyed by product ID or attribute group ID that return
 * PageData rows. checkAttributeValue and updateAttributeValueByProductID take a list of
 * attributeGroupDetailIDs and return a boolean. deleteAttributeValue works by product ID and
 * returns an int.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.AttributeValue;
import com.pririno.util.PageData;

import java.util.List;

public interface AttributeValueService {
    List<PageData> getAttributeValueByGroupID(Integer attributeGroupID) throws Exception;

    List<PageData> getAttributeValueByProductID(Integer productID) throws Exception;

    PageData getAttributeGroupByProductID(int productID) throws Exception;

    int insertAttributeValue(AttributeValue av) throws Exception;

    boolean checkAttributeValue(Integer attributeGroupID, Integer productID, List<Integer> attributeGroupDetailIDs) throws Exception;

    int deleteAttributeValue(Integer productID) throws Exception;

    boolean updateAttributeValueByProductID(AttributeValue av, List<Integer> attributeGroupDetailIDs) throws Exception;
}
