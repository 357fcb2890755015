/*
 * Declares customer points records: two paged listings and the insertion of one CustomerCoin bean.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.CustomerCoin;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerCoinService.java
 * Description: 客户积分
 */
public interface CustomerCoinService {

    List<PageData> getCustomerCoinListPage(Page page) throws Exception;

    /**
     * Takes only a Page, so any ID it uses must travel inside that Page.
     */
    List<PageData> getCustomerCoinListPageByID(Page page) throws Exception;

    //添加客户积分
    int insertCustomerCoin(CustomerCoin customerCoin) throws Exception;
}
