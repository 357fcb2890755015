/*
 * Declares attribute operations over Attribute beans and PageData rows. These cover ID lookups by
 * name and by code, a fetch by ID, paged and spinner listings, and insert, update and delete that
 * return int. Every method declares throws Exception.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Attribute;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface AttributeService {
    int getAttributeIDByName(String attributeName) throws Exception;

    int insertAttribute(Attribute attribute) throws Exception;

    PageData getAttribute(int id) throws Exception;

    List<PageData> getAttributeListPage(Page p) throws Exception;

    int updateAttribute(Attribute attribute) throws Exception;

    int deleteAttribute(Attribute attribute) throws Exception;

    List<PageData> getAttributeForSpinner() throws Exception;

    int getAttributeIDByCode(String attributeCode) throws Exception;
}
