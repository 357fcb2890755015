/*
 * Declares store group maintenance. Unlike most services here, insert and update take plain fields
 * instead of a bean: a name, a BigDecimal discount, an Integer ratio and a remark. Update adds the
 * int ID.
 */
package com.pririno.service.basic;

import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;

public interface StoreGroupService {
    List<PageData> getStoreGroupListForSpinner() throws Exception;

    List<PageData> getStoreGroupListPage(Page page) throws Exception;

    PageData getStoreGroup(int id) throws Exception;

    int updateStoreGroup(int id, String name, BigDecimal discount, Integer ratio, String remark) throws Exception;

    int insertStoreGroup(String name, BigDecimal discount, Integer ratio, String remark) throws Exception;

    /**
     * Two name lookups are declared, getStoreGroupID and getGroupIDByName, both taking a name
     * String and returning an int.
     */
    int getStoreGroupID(String name) throws Exception;

    int deleteStoreGroup(int id) throws Exception;

    int getGroupIDByName(String name) throws Exception;
}
