package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.GroupBuyingOrderService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 团购主单表服务层实现
 */
@Service
public class GroupBuyingOrderServiceImpl implements GroupBuyingOrderService {

    @Resource
    private DaoSupport dao;

    /**
     * 查询代理核销订单列表
     * @param p 页面条件
     * @return 订单列表
     * @throws Exception 异常
     */
    @Override
    public List<PageData> getGroupBuyingAgentOrderListPage(Page p) throws Exception {
        // Reads its rows through the same mapper statement as getGroupBuyingOrderListPage.
        return (List<PageData>) dao.findForList("GroupBuyingOrderMapper.getGroupBuyingOrderListPage", p);
    }

    /**
     * 查询团购订单列表
     * @param p 页面条件
     * @return 订单列表
     * @throws Exception 异常
     */
    @Override
    public List<PageData> getGroupBuyingOrderListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("GroupBuyingOrderMapper.getGroupBuyingOrderListPage", p);
    }

    /**
     * 审核拼团团购主单状态不为待成团得到订单id
     * @param p 团购id和团购当前状态
     * @return 订单号
     * @throws Exception 异常
     */
    @Override
    public Integer getManageGroupBuyingOrderIdByGroupBuyingID(PageData p) throws Exception {
        // The filter map carries the group-buying id and its current status. The result is null
        // when no order matches, so callers must check for null before unboxing.
        return (Integer) dao.findForObject("GroupBuyingOrderMapper.getManageGroupBuyingOrderIdByGroupBuyingID", p);
    }
}
