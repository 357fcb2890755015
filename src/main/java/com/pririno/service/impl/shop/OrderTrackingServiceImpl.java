/*
 * Saves, builds, queries and deletes order tracking records through the DAO.
 * setOrderTrackingByOrderHeader copies the order's current pay, order, check-out and delivery
 * statuses into a new record but does not save it, so callers pass the result to
 * insertOrderTracking. Two delete methods pick records by audit ID or by order ID together with an
 * event ID, and a lookup returns the tracking date for an order and event.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.shop.OrderTracking;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderTrackingService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderTrackingServiceImpl implements OrderTrackingService {

    @Resource
    private DaoSupport dao;

    @Override
    @DBLog(description = "新建订单追踪")
    public int insertOrderTracking(OrderTracking orderTracking) throws Exception {
        // After the insert, the generated ID is read back from the bean. If it is missing, -1 is
        // returned instead of throwing.
        dao.save("OrderTrackingMapper.insertSelective", orderTracking);
        Integer id = orderTracking.getOrderTrackingID();
        if(id == null){
            return -1;
        }
        return id;
    }

    //根据订单id获取追踪记录
    @Override
    public List<PageData> getOrderTrackingListPageByOrderID(Page page) throws Exception {
        return (List<PageData>) dao.findForList("OrderTrackingMapper.getOrderTrackingListPageByOrderID", page);
    }

    @Override
    public OrderTracking setOrderTrackingByOrderHeader(OrderHeader orderHeader, String createBy, Date createdDate, Integer operatorID, Integer eventID) throws Exception {
        // Builds the record in memory only. The tracking, created and modified dates all share
        // createdDate, and the creator is also recorded as the modifier.
        OrderTracking orderTracking = new OrderTracking();
        orderTracking.setOrderID(orderHeader.getOrderID());
        orderTracking.setTrackingDate(createdDate);
        orderTracking.setEventID(eventID);
        orderTracking.setOperatorID(operatorID);
        orderTracking.setPayStatusID(orderHeader.getPayStatusID());
        orderTracking.setOrderStatusID(orderHeader.getOrderStatusID());
        orderTracking.setCheckOutStatusID(orderHeader.getCheckOutStatusID());
        orderTracking.setDeliveryStatusID(orderHeader.getDeliveryStatusID());
        orderTracking.setDeleted(false);
        orderTracking.setCreatedBy(createBy);
        orderTracking.setCreatedDate(createdDate);
        orderTracking.setModifyBy(createBy);
        orderTracking.setModifyDate(createdDate);
        return orderTracking;
    }

    @Override
    public int deleteOrderTrackingByEvent(int orderAuditID, int eventID, String createdBy, Date createdDate) throws Exception {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderAuditID", orderAuditID);
        params.put("eventID", eventID);
        params.put("createdBy", createdBy);
        params.put("createdDate", createdDate);
        // Deletion goes through the DAO update call with the user and date as parameters, and
        // returns its result cast to int.
        return (int) dao.update("OrderTrackingMapper.deleteOrderTrackingByEvent",params);
    }

    @Override
    @DBLog(description = "根据订单ID和事件删除对应订单追踪")
    public int deleteOrderTrackingByEventMasterStatus(int orderID, int eventID, String createdBy, Date createdDate) throws Exception {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderID",orderID);
        params.put("eventID",eventID);
        params.put("createdBy",createdBy);
        params.put("createdDate",createdDate);
        return (int) dao.update("OrderTrackingMapper.deleteOrderTrackingByEventMasterStatus",params);

    }

    @Override
    public Date getOrderTrackingDateByEventMasterStatus(int orderID, int eventID) throws Exception {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderID",orderID);
        params.put("eventID",eventID);
        OrderTracking ot = (OrderTracking) dao.findForObject("OrderTrackingMapper.getOrderTrackingByEventMasterStatus", params);
        // Returns null when no tracking row matches the order and event.
        return ot == null ? null : ot.getTrackingDate();
    }
}
