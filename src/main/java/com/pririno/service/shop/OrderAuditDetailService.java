/*
 * Declares order audit detail operations. It covers single and batch inserts, product info and
 * check-out storage details by audit ID, and a price-cost check. It also covers status updates and
 * deletions by audit ID, single lookups, and updates to the remaining return quantity. Status
 * updates and deletions take the operator and an explicit Date.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderAuditDetail;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.warehouse.StorageDetail;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Title: OrderAuditDetailService.java
 * Description: 申请明细业务逻辑
 */
public interface OrderAuditDetailService {

    int insertAuditDetailSelective(OrderAuditDetail orderAuditDetail) throws Exception;

    int batchInsertOrderAuditDetail(List<OrderAuditDetail> orderAuditDetailList) throws Exception;

    List<OrderDetailProductInfo> getOrderAuditDetailProductInfosByOrderAuditID(int orderAuditID) throws Exception;

    /**
     * Returns StorageDetail beans for one primitive int audit ID.
     */
    List<StorageDetail> getStorageDetailForCheckOutByOrderAuditID(int orderAuditID) throws Exception;

    /**
     * Returns a primitive boolean, so there is no null result.
     */
    boolean isNotSettingPriceCostByOrderAuditID(int orderAuditID) throws Exception;

    /**
     * The caller supplies the update time as a Date rather than the method choosing it.
     */
    int updateOrderAuditDetailStatusByOrderAuditID(int orderAuditID, int status, String operator, Date updateTime)
            throws Exception;

    OrderAuditDetail getOrderAuditDetailByID(int orderAuditDetailID) throws Exception;

    /**
     * Returns a Map<String, Object> that combines the audit detail and the order detail for one
     * audit detail ID.
     */
    Map<String, Object> getOrderAuditDetailAndOrderDetailByID(int orderAuditDetailID) throws Exception;

    int updateQuantityReturnLeft(OrderAuditDetail orderAuditDetail) throws Exception;

    int deleteOrderAuditDetailByAuditID(int orderAuditID, String operator, Date updateTime) throws Exception;
}
