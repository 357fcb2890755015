/*
 * Read-only lookup of the line items of one group-buying order, passed straight to the mapper by
 * order id.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.GroupBuyingOrderDetailService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 团购订单明细服务层实现
 */
@Service
public class GroupBuyingOrderDetailServiceImpl implements GroupBuyingOrderDetailService {

    @Resource
    private DaoSupport dao;

    /**
     * 根据团购订单id查询对应订单明细
     * @param groupBuyingOrderID 团购订单id
     * @return 团购订单明细
     * @throws Exception 异常
     */
    @Override
    public List<PageData> getGroupBuyingOrderDetailByGroupBuyingOrderID(Integer groupBuyingOrderID) throws Exception {
        // The cast is unchecked, so each element is assumed to be a PageData row.
        return (List<PageData>) dao.findForList("GroupBuyingOrderDetailMapper.getGroupBuyingOrderDetailByGBOrderID", groupBuyingOrderID);
    }
}
