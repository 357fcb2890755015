/*
 * Declares the after-sales service: creating a request with uploaded files and a list of files to
 * remove, checking an order item for an open request, paged lists, detail views with photos,
 * confirming a request, and marking refund and return completion.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderSaleSupport;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface OrderSaleSupportService {

    // 添加售后
    int insertOrderSaleSupport(OrderSaleSupport orderSaleSupport, List<MultipartFile> files, String removeFiles)throws Exception;

    // 根据订单商品ID查看是否有未处理售后服务
    PageData getOrderSaleSupportByOrderDetailID(Integer orderDetailID)throws Exception;

    /**
     * Paged through Page, like the other ListPage methods in these services.
     */
    List<PageData> getOrderSaleSupportListPage(Page page)throws Exception;

    HashMap<String, Object> getOrderSaleSupportInfoView(int orderSaleSupportID)throws Exception;

    List<HashMap<String, Object>> getOrderSaleSupportInfoPhotos(int orderSaleSupportID)throws Exception;

    int updateByPrimaryKeySelective(OrderSaleSupport orderSaleSupport)throws Exception;

    OrderSaleSupport getOrderSaleSupportByID(int orderSaleSupportID)throws Exception;

    /**
     * isRefund and isReturn are separate flags, so the signature allows a refund, a return, both
     * or neither; equipPhone is also taken by the two completion methods below.
     */
    ResponseResult saveConfirmOrderSaleSupport(int orderSaleSupportID, BigDecimal refundItemAmount, String remark, boolean isRefund, boolean isReturn, String equipPhone)throws Exception;

    ResponseResult updateRefundFinished(int orderSaleSupportID, String equipPhone)throws Exception;

    void saveProductReturnFinishedStatus(int orderSaleSupportID, String equipPhone)throws Exception;

    OrderSaleSupport getOrderSaleSupportByStorageID(int salesReturnOrderID)throws Exception;

    // 根据订单id查询售后信息
    List<PageData> getOrderSaleSupportListPageByOrderID(Page page)throws Exception;
}
