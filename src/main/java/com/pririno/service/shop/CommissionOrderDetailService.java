/*
 * Declares one write that links an order ID to a commission order ID.
 */
package com.pririno.service.shop;

/**
 * Title: CommissionOrderDetailService.java
 * Description: 佣金明细
 */

public interface CommissionOrderDetailService {

    int insertCommissionOrderDetail(Integer orderId, Integer commissionOrderId) throws Exception;

}
