/*
 * Records commission details for one order of a store by passing the store and order IDs to a
 * single mapper insert.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CommissionOrderDetailService;

import java.util.HashMap;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CommissionOrderDetailServiceImpl implements CommissionOrderDetailService {

    @Resource
    private DaoSupport dao;

    /**
     * 插入商城-订单佣金
     *
     * @param storeID
     * @param orderID
     * @throws Exception
     */
    @Override
    public int insertCommissionOrderDetail(Integer storeID, Integer orderID) throws Exception {
        HashMap map = new HashMap();
        map.put("storeID", storeID);
        map.put("orderID", orderID);
        // The save result is cast to Integer and unboxed to int on return, so a null result
        // throws.
        return (Integer) dao.save("CommissionOrderDetailMapper.insertCommissionOrderDetail", map);
    }

}
