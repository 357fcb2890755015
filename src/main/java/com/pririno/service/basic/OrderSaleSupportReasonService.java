/*
 * Declares order sale support reason operations: a paged list, ID lookups by name or by code,
 * fetch as a bean, insert, update and delete.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.OrderSaleSupportReason;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface OrderSaleSupportReasonService {
    List<PageData> getOrderSaleSupportReasonListPage(Page p) throws Exception;

    /**
     * The lookup by name and the lookup by code both return a plain int ID.
     */
    int getOrderSaleSupportReasonIDByName(String orderSaleSupportReasonName) throws Exception;

    int getOrderSaleSupportReasonIDByCode(String orderSaleSupportReasonCode) throws Exception;

    int insertOrderSaleSupportReason(OrderSaleSupportReason orderSaleSupportReason) throws Exception;

    OrderSaleSupportReason getOrderSaleSupportReason(Integer orderSaleSupportReasonID) throws Exception;

    int updateOrderSaleSupportReason(OrderSaleSupportReason orderSaleSupportReason) throws Exception;

    int deleteOrderSaleSupportReason(OrderSaleSupportReason orderSaleSupportReason) throws Exception;
}
