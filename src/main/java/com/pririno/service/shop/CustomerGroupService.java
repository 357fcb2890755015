/*
 * Declares customer group management. It covers insert, update and delete with a CustomerGroup
 * bean, ID lookups by code or by name, paged listing, and a dropdown list scoped by store ID.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.CustomerGroup;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerGroupService.java Description: 客户分组管理
 */
public interface CustomerGroupService {

    int insertCustomerGroup(CustomerGroup customerGroup) throws Exception;

    int getCustomerGroupID(String customerGroupCode) throws Exception;

    List<PageData> getCustomerGroupListPage(Page page) throws Exception;

    /**
     * Takes both an int customer group ID and a nullable Integer groupID.
     */
    PageData getCustomerGroup(int customerGroupID, Integer groupID) throws Exception;

    int updateCustomerGroup(CustomerGroup customerGroup) throws Exception;

    int deleteCustomerGroup(CustomerGroup customerGroup) throws Exception;

    int getGroupIDByName(String customerGroup) throws Exception;

    List<PageData> getCustomerGroupListForSpinner(Integer storeID) throws Exception;
}
