/*
 * Declares attribute group operations over AttributeGroup beans and PageData rows. These cover ID
 * lookups by name and by code, paged and spinner listings, a fetch by ID, and insert, update and
 * delete that return int. Every method declares throws Exception, which callers must handle or
 * propagate.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.AttributeGroup;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface AttributeGroupService {
    int getAttributeGroupIDByName(String attributeGroupName) throws Exception;

    int insertAttributeGroup(AttributeGroup attributeGroup) throws Exception;

    int getAttributeGroupIDByCode(String attributeGroupCode) throws Exception;

    List<PageData> getAttributeGroupListPage(Page p) throws Exception;

    PageData getAttributeGroup(int attributeGroupID) throws Exception;

    int updateAttributeGroup(AttributeGroup attributeGroup) throws Exception;

    int deleteAttributeGroup(AttributeGroup attributeGroup) throws Exception;

    List<PageData> getAttributeGroupForSpinner() throws Exception;
}
