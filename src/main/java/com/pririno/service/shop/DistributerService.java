/*
 * Declares distribution shop operations: paged listing, separate opened and audited updates,
 * lookup by customer ID, and a general edit.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.Distributer;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: DistributerService
 * Description: 分销店管理
 */

public interface DistributerService {
    List<PageData> getDistributerListPage(Page page) throws Exception;

    /**
     * Opening and auditing are separate updates, and each takes the whole Distributer bean.
     */
    int updateShopOpened(Distributer distributer) throws Exception;

    int updateShopAudited(Distributer distributer) throws Exception;

    //获取by客户ID获取分销店
    Distributer getDistributerByCustomerID(int customerID) throws Exception;

    //编辑分销店
    int updateDistributer(Distributer distributer) throws Exception;
}
