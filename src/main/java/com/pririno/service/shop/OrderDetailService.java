/*
 * Declares the order-detail service: per-order product lists and paging, inventory and storage
 * views limited to one warehouse, price and quantity updates, gift and batch inserts, refundable
 * amounts, and invoice sales statistics for paging or Excel export. The warehouse-scoped lookups
 * take warehouseID before orderID, the reverse of what their names suggest, so argument order must
 * be checked at each call.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderDetail;
import com.pririno.bean.util.excel.report.InvoiceSalesStatisticsExcel;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface OrderDetailService {

// 查询订单商品列表
    List<PageData> getOrderProductDetailListPageByOrderID(Page page)throws Exception;

    /**
     * Finds the detail row by the order and product pair rather than by detail ID, and takes the
     * new price as a BigDecimal.
     */
    int updateOrderDetailProductPrice(int orderID, int productID,BigDecimal price)throws Exception;

// 查询订单的商品信息
    List<OrderDetailProductInfo> getOrderDetailProductInfoAndInventoryInfoByOrderID(int orderID)throws Exception;

// 查询一个仓库下所订单中产品库存信息
    List<OrderDetailProductInfo> getProductInventoryInfoByOrderIDAndWarehouseID(int warehouseID,int orderID)throws Exception;

// 查询订单的商品信息和产品信息
    List<OrderDetailProductInfo> getOrderDetailProductInfoAndStorageDetailByOrderID(int orderID)throws Exception;

// 查询一个仓库下所订单中产品信息
    List<OrderDetailProductInfo> getProductStorageDetailInfoByOrderIDAndWarehouseID(int warehouseID,int orderID)throws Exception;

// 批量更新商品在库数量
    void batchUpdateSubQuantityLeft(List<OrderDetail> details)throws Exception;

// 查询待审核的订单商品列表
    List<OrderDetailProductInfo> getOrderDetailForAuditByOrderID(int orderID)throws Exception;

// 获取没有设置成本的订单商品数量
    boolean getNotSettingPriceCostCountByOrderDetailIDs(List<Integer> orderDetailIDs)throws Exception;

// 插入订单明细
    int insertGift(OrderDetail orderDetail)throws Exception;

// 订单明细可退货金额
    BigDecimal getOrderDetailRefundAmountByDetailIDAndProductID(int productID,BigDecimal customerID)throws Exception;

// 通过订单详情ID获取订单详情
    OrderDetail getOrderDetailByDetailID(int orderDetailID)throws Exception;

// 更新订单详情
    int updateOrderDetail(OrderDetail updateOrderDetail)throws Exception;

// 批量插入订单详情
    int batchInsertOrderDetail(List<PageData> orderDetails)throws Exception;

// 获取发票销售统计分页数据
    List<PageData> getInvoiceSalesStatisticsListPage(Page page)throws Exception;

// 发票销售统计导出EXCEL
    List<InvoiceSalesStatisticsExcel> getInvoiceSalesStatisticsList(PageData pd)throws Exception;

    /**
     * Keyed by an audit ID rather than an order ID, alongside a type string and an end time; all
     * three come from the caller.
     */
    int updateRestoreQuantityLeftByAuditID(int orderAuditID,String messageWareType,Date troubleEndTime)throws Exception;

}
