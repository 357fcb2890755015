/*
 * Declares membership level management. It covers insert, update and delete with a CustomerLevel
 * bean, ID lookups by code or by name, paged listing, and a dropdown list.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.CustomerLevel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerLevelService.java
 * Description: 会员等级管理
 */
public interface CustomerLevelService {

    int insertCustomerLevel(CustomerLevel customerLevel) throws Exception;

    int getCustomerLevelID(String customerLevelCode) throws Exception;

    List<PageData> getCustomerLevelListPage(Page page) throws Exception;

    /**
     * Takes two primitive int IDs, a customer level ID and a VIP level ID, so neither may be null.
     */
    PageData getCustomerLevel(int customerLevelID, int vipLevelID) throws Exception;

    int updateCustomerLevel(CustomerLevel customerLevel) throws Exception;

    int deleteCustomerLevel(CustomerLevel customerLevel) throws Exception;

    int getLevelIDByName(String customerLevel) throws Exception;

    List<PageData> getCustomerLevelForSpinner() throws Exception;
}
