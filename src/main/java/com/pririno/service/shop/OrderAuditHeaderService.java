/*
 * Declares the order-audit service: reading and inserting audit headers for an order, saving a
 * split into child orders, single and batch auditing, restoring orders, and shipment and stock-out
 * lookups keyed by audit ID. Every method declares throws Exception, so callers must catch or
 * propagate it.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderAuditHeader;
import com.pririno.bean.view.ChildOrder;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.warehouse.StorageDetailOut;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface OrderAuditHeaderService {

// 查询一个订单拆解
     OrderAuditHeader getOrderAuditHeaderByID(int orderAuditHeaderID) throws Exception;

// 获取订单拆解列表
    List<PageData> getOrderAuditHeaderListByOrderID(int orderID) throws Exception;

// 插入订单拆解头属性
    int insertAuditHeaderSelective(OrderAuditHeader OrderAuditHeader)throws Exception;

// 保存分拆订单信息
     ResponseResult saveDetachOrder(List<OrderDetailProductInfo> childOrders, int ratioNumber, int storeID, String remark)throws Exception;

// 查询分仓子订单列表
     List<ChildOrder> getChildOrderListByOrderID(int orderID)throws Exception;

// 保存还原订单
    boolean saveRestoreOrderAudit(int userID, String troubleMessage, Date restoreTime)throws Exception;

    /**
     * Takes a whole list of order IDs with one audit status and one remark for all of them, and
     * reports back through a single ResponseResult rather than one result per order.
     */
    ResponseResult batchAuditOrder(List<Integer> orderIDs, int auditStatus, String remark)throws Exception;

    /**
     * Single-order form of batchAuditOrder, with the same status and remark parameters.
     */
    ResponseResult saveAuditOrder(int orderID, int auditStatus, String remark)throws Exception;

    List<PageData> getOrderListPageForShipment(Page page)throws Exception;

    HashMap<String, Object> getShipmentInfoByOrderAuditID(int orderAuditID)throws Exception;

    int updateOrderAuditHeader(OrderAuditHeader orderAuditHeader)throws Exception;

    /**
     * Has the same parameter and return type as getOrderAuditHeaderByID, so callers choose between
     * them by name alone.
     */
    OrderAuditHeader getOrderAuditHeaderByIDForUpdate(int orderAuditHeaderID)throws Exception;

    /**
     * Gives a yes-or-no answer for one order and one audit status instead of returning the
     * headers.
     */
    boolean isAllOrderAuditHeaderAuditStatus(int orderID, int auditStatus)throws Exception;

    int getOrderAuditCountByOrderID(int orderID)throws Exception;

    List<StorageDetailOut> getStorageDetailOutInfoByOrderAuditID(int orderAuditID)throws Exception;
}
