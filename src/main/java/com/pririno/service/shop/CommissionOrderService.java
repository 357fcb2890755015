/*
 * Declares commission orders: creation from an order ID and a commission type, paged and Excel
 * listings, and updates that take the acting SystemUser. The updates include dividing, revoking a
 * divide, and a bulk divide.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CommissionOrder;
import com.pririno.bean.util.excel.report.CommissionOrderExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CommissionOrderService.java
 * Description: 佣金订单
 */

public interface CommissionOrderService {

    int insertCommissionOrder(Integer orderId, Integer commissionType) throws Exception;

    List<PageData> getCommissionOrderListPage(Page page) throws Exception;

    List<CommissionOrderExcel> getCommissionOrderExcelList(Page page) throws Exception;

    int updateCommissionOrder(CommissionOrder commissionOrder, SystemUser operator) throws Exception;

    int updateCommissionOrderByDivide(CommissionOrder commissionOrder, SystemUser systemUser) throws Exception;

    int updateCommissionOrderByRevokeDivide(CommissionOrder commissionOrder, SystemUser systemUser) throws Exception ;

    /**
     * Takes only the SystemUser, so the set of orders it touches is decided entirely by the
     * implementation.
     */
    int updateCommissionOrderByDivideAll(SystemUser systemUser) throws Exception;
}
