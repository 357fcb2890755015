/*
 * Declares spec group maintenance with SpecGroup beans, a paged list, a spinner list, and lookups
 * of the ID by name or by code.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SpecGroup;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface SpecGroupService {
    List<PageData> getSpecGroupListPage(Page page) throws Exception;

    int getSpecGroupIDByName(String name) throws Exception;

    int getSpecGroupIDByCode(String code) throws Exception;

    int insertSpecGroup(SpecGroup specGroup) throws Exception;

    /**
     * Named getAttributeGroup but declared alongside the spec group methods, it returns one
     * PageData row for an int ID.
     */
    PageData getAttributeGroup(int id) throws Exception;

    int updateSpecGroup(SpecGroup specGroup) throws Exception;

    int deleteSpecGroup(SpecGroup specGroup) throws Exception;

    List<PageData> getSpecGroupForSpinner() throws Exception;
}
