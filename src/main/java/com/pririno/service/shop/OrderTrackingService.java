/*
 * Declares order tracking: inserting and paging tracking entries, building an OrderTracking from
 * an OrderHeader, deleting entries matched by event, and reading the date recorded for a master
 * status.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.shop.OrderTracking;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

public interface OrderTrackingService {

    int insertOrderTracking(OrderTracking orderTracking)throws Exception;

    List<PageData> getOrderTrackingListPageByOrderID(Page page)throws Exception;

    /**
     * Builds an entry from the header plus an operator, a time and boxed master and order
     * statuses, either of which may be null, and returns an OrderTracking of the type
     * insertOrderTracking accepts.
     */
    OrderTracking setOrderTrackingByOrderHeader(OrderHeader orderHeader, String operator, Date createTime , Integer orderMasterStatus, Integer orderStatus)throws Exception;

    /**
     * Matches on orderStatus, while the next method matches on orderMasterStatus; both also take
     * an event and createTime.
     */
    int deleteOrderTrackingByEvent(int orderHeaderID, int orderStatus, String event, Date createTime)throws Exception;

    int deleteOrderTrackingByEventMasterStatus(int orderHeaderID, int orderMasterStatus, String event, Date createTime)throws Exception;

    Date getOrderTrackingDateByEventMasterStatus(int orderHeaderID, int orderMasterStatus)throws Exception;

}
