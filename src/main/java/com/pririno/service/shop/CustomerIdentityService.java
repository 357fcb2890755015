/*
 * Declares agent identity review: paged listing, lookup by int ID, and an update that records the
 * reviewing SystemUser.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CustomerIdentity;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerIdentityService.java
 * Description: 代理审核
 */
public interface CustomerIdentityService {
    //列表
    List<PageData> getCustomerIdentityListPage(Page page) throws Exception;

    /**
     * The primitive int ID means a null key cannot be passed.
     */
    PageData getCustomerIdentityByID(int id) throws Exception;

    //更新代理身份审核
    int updateCustomerIdentity(CustomerIdentity customerIdentity, SystemUser systemUserID) throws Exception;

}
