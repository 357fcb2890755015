/*
 * Declares the order-header service: paged order and customer-history lists, single-order reads as
 * PageData or as the OrderHeader bean, status, audit-status and amount updates, cancellation,
 * lookups by audit ID, dashboard chart data, and many paged report lists shaped as Excel row
 * beans, plus an Excel import. The InAll and ForUpdate read variants share their parameters and
 * return types with their plain counterparts.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.util.excel.report.AgentBillOrderExcel;
import com.pririno.bean.util.excel.report.AgentBillOrderProduct;
import com.pririno.bean.util.excel.report.OrderExcel;
import com.pririno.bean.util.excel.report.OrderOnShopExcel;
import com.pririno.bean.util.excel.report.OrderProductExcel;
import com.pririno.bean.util.excel.report.OrderProfitExcel;
import com.pririno.bean.util.excel.report.OrderReportExcel;
import com.pririno.bean.util.excel.report.OrderSaleExcel;
import com.pririno.bean.util.excel.report.OrderShippingExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface OrderHeaderService {

    List<PageData> getOrderListPage(Page page)throws Exception;

    List<OrderOnShopExcel> getOrderOnShopExcelList(Page page)throws Exception;

    PageData getOrderHeader(int orderID)throws Exception;

    OrderHeader getOrderHeaderBeanByIDInAll(int orderID)throws Exception;

    int updateOrderHeaderSelective(OrderHeader orderHeader)throws Exception;

    List<PageData> getCustomerHistoryOrderListPage(Page page)throws Exception;

    /**
     * Item amount and total amount are fetched by separate calls, each as BigDecimal so money
     * keeps exact decimal precision.
     */
    BigDecimal getOrderHeaderItemAmount(int orderID)throws Exception;

    BigDecimal getOrderHeaderTotalAmount(int orderID)throws Exception;

    /**
     * Has the same (orderID, status) shape as updateOrderAuditStatus, so passing a status to the
     * wrong one of the two still compiles.
     */
    int updateOrderStatus(int orderID, int status)throws Exception;

    int updateOrderAuditStatus(int orderID, int status)throws Exception;

    void saveCancelOrder(int orderID)throws Exception;

    OrderHeader getOrderHeaderBeanByIDInAllForUpdate(int orderID)throws Exception;

    OrderHeader getOrderHeaderByOrderAuditID(int orderAuditID)throws Exception;

    OrderHeader getOrderHeaderByOrderAuditIDInAll(int orderAuditID)throws Exception;

    List<PageData> getOrderChart(PageData pd)throws Exception;

    /**
     * Takes boxed Integer filters, so either argument may be null at the signature level.
     */
    Map<String, Object> getOrderChartAndOtherMsg(Integer storeID, Integer equipID)throws Exception;

    List<OrderSaleExcel> getOrderSaleTotalListPage(Page page)throws Exception;

    List<OrderProfitExcel> getProfitTotalListPage(Page page)throws Exception;

    List<OrderProductExcel> getOrderProductTotalListPage(Page page)throws Exception;

    List<AgentBillOrderProduct> getAgentBillOrderProductListPage(Page page)throws Exception;

    List<AgentBillOrderExcel> getAgentBillOrderTotalListPage(Page page)throws Exception;

    List<OrderExcel> getOrderExcelListPage(Page page)throws Exception;

    List<OrderReportExcel> getOrderReportExcelListPage(Page page)throws Exception;

    List<OrderShippingExcel> getOrderShippingTotalListPage(Page page)throws Exception;

    Map<String, Object> getOrderIndexRightMsg(Integer storeID, Integer priceType)throws Exception;

    /**
     * Takes the parsed Excel rows together with the SystemUser doing the import, and returns an
     * int.
     */
    int batchInsertImportOrderExcel(List<OrderExcel> orderExcels, SystemUser systemUser)throws Exception;

    /**
     * Takes the two refund amounts first and the header ID last, unlike most methods here that
     * lead with the ID.
     */
    int updateOrderAmount(BigDecimal totalRefundItemAmount,BigDecimal totalRefundAmount,Integer orderHeaderID)throws Exception;
}
