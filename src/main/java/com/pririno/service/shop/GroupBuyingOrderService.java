/*
 * Declares paged agent and general listings of group-buying orders, and an ID lookup driven by
 * PageData.
 */
package com.pririno.service.shop;

import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: GroupBuyingOrderService.java
 * Description: 拼团订单
 */
public interface GroupBuyingOrderService {

    /**
     * Both listings take only a Page.
     */
    List<PageData> getGroupBuyingAgentOrderListPage(Page page) throws Exception;

    List<PageData> getGroupBuyingOrderListPage(Page page) throws Exception;

    //判断在管理人员帮助下拼团是否成功
    Integer getManageGroupBuyingOrderIdByGroupBuyingID(PageData pd) throws Exception;
}
