/*
 * Declares purchase order operations. It creates a header together with its detail list, adds,
 * edits and voids single detail lines, lists headers, details and report rows by page, and exports
 * Excel and PDF data. It also gives check-in and return views and chart or ranking maps. Writes
 * take the operator as a String, and checkProductExist lets a caller test for a duplicate product
 * before adding a detail.
 */
package com.pririno.service.purchase;

import com.pririno.bean.pdf.PurchasePDFDetail;
import com.pririno.bean.pdf.PurchasePDFHeader;
import com.pririno.bean.purchase.PurchaseDetail;
import com.pririno.bean.purchase.PurchaseHeader;
import com.pririno.bean.util.excel.report.PurchaseExcel;
import com.pririno.bean.util.excel.report.PurchaseProduct;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;
import java.util.Map;

/**
 * Title: PurchaseService.java Description: 采购主单业务
 */
public interface PurchaseService {

    //查询采购单主表
    List<PageData> getPurchaseListPage(Page page) throws Exception;

    /**
     * Returns typed PurchaseExcel beans for a Page query rather than PageData maps.
     */
    List<PurchaseExcel> getPurchaseExcelList(Page page) throws Exception;

    /**
     * Returns paged PageData rows for the purchase product report. getPurchaseProductTotalList
     * takes the same Page type but returns PurchaseProduct beans.
     */
    List<PageData> getReportPurchaseProductListPage(Page page) throws Exception;

    List<PurchaseProduct> getPurchaseProductTotalList(Page page) throws Exception;

    //生成采购单主单
    int insertPurchaseHeader(PurchaseHeader purchaseHeader, List<PurchaseDetail> purchaseDetailList, String operator) throws Exception;

    //插入采购明细表
    int insertPurchaseDetail(PurchaseDetail insertPurchaseDetail, String operator) throws Exception;

    //获取自动生成的采购编号
    String getPurchaseCode() throws Exception;

    //查询单个采购
    PageData getPurchaseByPurchaseID(int purchaseID) throws Exception;

    //更新采购表单
    int updatePurchaseHeader(PurchaseHeader purchaseHeader, String operator) throws Exception;

    //通过采购id，查询采购表
    PageData getPurchaseHeaderByID(int purchaseID) throws Exception;


    // 获取采购明细表
    List<PageData> getPurchaseDetailListPage(Page page) throws Exception;

    //采购明细表中加入新商品时，先检查该商品是否已经存在
    Integer checkProductExist(Integer productID, Integer purchaseID) throws Exception;

    //根据采购明细id获取采购明细
    PageData getPurchaseDetailByID(Integer purchaseDetailID) throws Exception;

    //编辑采购明细表
    int updatePurchaseDetail(PurchaseDetail updatePurchaseDetail, String updateOperator) throws Exception;

    //删除（作废）采购明细
    int deletePurchaseDetail(PurchaseDetail deletePurchaseDetail, String systemUser) throws Exception;

    //商品入库查询
    List<PageData> getProductCheckInList(Integer purchaseID) throws Exception;

    //查看该采购单的详细入库信息
    List<PageData> getPurchaseCheckInMessage(Integer purchaseID) throws Exception;

    //查询采购单商品退货列表
    List<PageData> getProductReturnList(Map params) throws Exception;
    
    // 公共图表分析
    Map<String, Object> getPurchaseChartAndOtherMsg(Integer storeID)
            throws Exception;
    
    // 采购排行
    Map<String, Object> getPurchaseRankTopTen() throws Exception;

    /**
     * The header list and the detail list for one PDF come from two separate calls that take the
     * same purchaseID.
     */
    List<PurchasePDFHeader> getPurchaseHeaderToPDF(Integer purchaseID) throws Exception;

    List<PurchasePDFDetail> getPurchaseDetailToPDF(Integer purchaseID) throws Exception;
}
