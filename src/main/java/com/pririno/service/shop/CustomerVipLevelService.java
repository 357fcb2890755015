/*
 * Declares customer VIP level management. It covers insert, update and delete with a
 * CustomerVipLevel bean, ID lookups by code or by name, paged listing, and a dropdown list.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.CustomerVipLevel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerVipLevelService.java
 * Description: 客户等级表业务
 */
public interface CustomerVipLevelService {

    int insertCustomerVipLevel(CustomerVipLevel customerVipLevel) throws Exception;

    int getCustomerVipLevelID(String customerVipLevelCode) throws Exception;

    List<PageData> getCustomerVipLevelListPage(Page page) throws Exception;

    PageData getCustomerVipLevel(int customerVipLevelID, int vipLevelID) throws Exception;

    int updateCustomerVipLevel(CustomerVipLevel customerVipLevel) throws Exception;

    int deleteCustomerVipLevel(CustomerVipLevel customerVipLevel) throws Exception;

    int getCustomerVipLevelIDByName(String customerVipLevel) throws Exception;

    /**
     * The dropdown takes a nullable Integer vipLevelID, while getCustomerVipLevel needs a
     * primitive int.
     */
    List<PageData> getCustomerVipLevelForSpinner(Integer vipLevelID) throws Exception;
}
