/*
 * Data access for sub-order detail rows used in order auditing. It covers single and batch insert,
 * and lookups by audit id for product info and for stock checkout. It also covers a missing-cost
 * check, status update, return-quantity update and removal by audit id. Each method hands one
 * mapper statement to DaoSupport. Calls with several arguments pack them into a HashMap whose keys
 * must match the mapper's parameter names.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderAuditDetail;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderAuditDetailService;
import com.pririno.util.DBLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 订单审核明细表信息服务层实现
 */
@Service
public class OrderAuditDetailServiceImpl implements OrderAuditDetailService {

    @Resource
    private DaoSupport dao;

    /**
     * 新建子订单详细（审核用）
     * @param orderAuditDetail 子订单详细（审核用）明细model
     * @return 新建子订单详细id
     */
    @Override
    @DBLog(description = "新建子订单详细")
    public int insertAuditDetailSelective(OrderAuditDetail orderAuditDetail) throws Exception {
        // The id is read back from the bean after the save. -1 means the save did not fill it.
        dao.save("OrderAuditDetailMapper.insertSelective", orderAuditDetail);
        Integer id = orderAuditDetail.getOrderAuditDetailID();
        if (id == null) {
            return -1;
        } else {
            return id;
        }
    }

    /**
     * 批量新建子订单详细
     * @param orderAuditDetails 子订单详细（审核用）明细model的list
     * @return 新建订单子订单详细数
     */
    @Override
    @DBLog(description = "批量新建子订单详细")
    public int batchInsertOrderAuditDetail(List<OrderAuditDetail> orderAuditDetails) throws Exception{
        // A null batch result maps to -1. Otherwise the result is returned as the inserted-row
        // count.
        Integer rowCount = (Integer) dao.batchSave("OrderAuditDetailMapper.batchInsertOrderAuditDetail", orderAuditDetails);
        if (rowCount == null) {
            return -1;
        } else {
            return rowCount;
        }
    }

    @Override
    public List<OrderDetailProductInfo> getOrderAuditDetailProductInfosByOrderAuditID(int orderAuditID) throws Exception{
        // Rows are typed as OrderDetailProductInfo for one audit id, through an unchecked cast.
        return (List<OrderDetailProductInfo>) dao.findForList("OrderAuditDetailMapper.getOrderAuditDetailProductInfosByOrderAuditID", orderAuditID);
    }

    /**
     * 根据子订单表id查询子订单详细用于出库
     */
    @Override
    public List<StorageDetail> getStorageDetailForCheckOutByOrderAuditID(int orderAuditID) throws Exception {
        // Returns StorageDetail beans so the checkout step can use them directly for one audit id.
        return (List<StorageDetail>) dao.findForList("OrderAuditDetailMapper.getStorageDetailForCheckOutByOrderAuditID", orderAuditID);
    }

    @Override
    public boolean isNotSettingPriceCostByOrderAuditID(int orderAuditID) throws Exception {
        // The count is unboxed, so a null query result would throw NullPointerException. Any count
        // above zero makes the method return true.
        int count = (int)dao.findForObject("OrderAuditDetailMapper.getNotSettingPriceCostCountByOrderAuditID", orderAuditID);
        return count>0 ? true : false;
    }

    /**
     * 批量更新子订单详细的状态
     * @param orderAuditID 子订单id
     * @param orderAuditStatus 状态id
     * @param modifyBy 最后修改人
     * @param modifyDate 最后修改时间
     * @return 更新结果
     */
    @Override
    @DBLog(description = "批量更新子订单详细状态")
    public int updateOrderAuditDetailStatusByOrderAuditID(int orderAuditID, int orderAuditStatus, String modifyBy, Date modifyDate) throws Exception {
        // The keys orderAuditID, orderAuditStatus, modifyBy and modifyDate must match the mapper's
        // parameter names, or they bind as null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderAuditID", orderAuditID);
        params.put("orderAuditStatus", orderAuditStatus);
        params.put("modifyBy", modifyBy);
        params.put("modifyDate", modifyDate);
        // Returns the affected-row count, so 0 means the audit id matched no detail rows.
        return (int) dao.update("OrderAuditDetailMapper.updateOrderAuditDetailStatusByOrderAuditID", params);
    }

    /**
     * 根据订单详细中id查询出子订单详细
     * @param orderAuditDetailID 子订单详细id
     * @return 子订单详细信息
     */
    @Override
    public OrderAuditDetail getOrderAuditDetailByID(int orderAuditDetailID) throws Exception {
        return (OrderAuditDetail) dao.findForObject("OrderAuditDetailMapper.getOrderAuditDetailByID", orderAuditDetailID);
    }

    @Override
    public Map<String, Object> getOrderAuditDetailAndOrderDetailByID(int orderAuditDetailID) throws Exception {
        // Returns the joined audit-detail and order-detail columns as a raw map keyed by column
        // name.
        return (Map<String, Object>) dao.findForObject("OrderAuditDetailMapper.getOrderAuditDetailAndOrderDetailByID", orderAuditDetailID);
    }


    @Override
    public int updateQuantityReturnLeft(OrderAuditDetail orderAuditDetail) throws Exception {
        // Passes the whole bean. The returned value is the affected-row count, not an id.
        return (int) dao.update("OrderAuditDetailMapper.updateQuantityReturnLeft", orderAuditDetail);
    }

    @Override
    public int deleteOrderAuditDetailByAuditID(int auditID, String modifyBy, Date modifyDate) throws Exception {
        // Removal goes through an update statement and stamps modifyBy and modifyDate, so the
        // mapper can record who removed the rows and when.
        HashMap<String, Object> param = new HashMap<>();
        param.put("auditID", auditID);
        param.put("modifyBy", modifyBy);
        param.put("modifyDate", modifyDate);
        return (int)dao.update("OrderAuditDetailMapper.deleteOrderAuditDetailByAuditID", param);
    }
}
