/*
 * Declares group-buying activities: paged manage, agent and order listings, insert with the
 * operator, voiding update, deletion, lookups by ID, a name-existence check, and a no-argument
 * status refresh.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.GroupBuying;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: GroupBuyingService.java
 * Description: 拼团管理
 */
public interface GroupBuyingService {

    List<PageData> getManageGroupBuyingListPage(Page page) throws Exception;

    int insertGroupBuying(GroupBuying groupBuying, String systemUserID) throws Exception;

    //拼团活动作废
    int updateGroupBuying(GroupBuying groupBuying) throws Exception;

    /**
     * Deletion takes an int ID, while updateGroupBuying, which the code's own comment calls
     * voiding, takes the whole bean.
     */
    int deleteGroupBuying(int groupBuyingID) throws Exception;

    List<PageData> getGroupBuyingManageListPage(Page page) throws Exception;

    List<PageData> getGroupBuyingManageOrderListPage(Page page) throws Exception;

    List<PageData> getGroupBuyingAgentListPage(Page page) throws Exception;

    //通过拼团活动id获取拼团活动
    PageData getGroupBuyingByID(Integer groupBuyingID) throws Exception;

    List<PageData> getGroupBuyingOrderListPage(Page page) throws Exception;

    /**
     * Returns a list of rows for one primitive int activity ID.
     */
    List<PageData> getGroupBuyingOrderDetail(int groupBuyingID) throws Exception;

    //通过拼团名称判断该拼团是否已存在
    int getGroupBuyingByNameInAll(String name) throws Exception;

    //定时更新拼团状态
    void updateGroupBuyingStatus() throws Exception;
}
