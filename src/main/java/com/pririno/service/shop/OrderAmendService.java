package com.pririno.service.shop;

import com.pririno.bean.shop.OrderAmend;

/**
 * Title: OrderAmendService.java
 * Description: 订单修改
 */
public interface OrderAmendService {

    // 修改订单支付状态
    int updateOrderPaymentStatus(OrderAmend orderAmend) throws Exception;
}
