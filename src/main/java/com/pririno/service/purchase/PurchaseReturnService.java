/*
 * Declares the purchase return workflow: generating a return code, creating a return header with
 * its detail list, paged and Excel listings, lookups that tie a return back to its purchase,
 * editing, status changes and voiding. Each write takes the operator as a String. The two combined
 * status updates differ by key: updatePurchaseAndPurchaseReturnStatus takes a return ID, while
 * updatePurchaseAndReturnStatus takes a purchase ID.
 */
package com.pririno.service.purchase;

import com.pririno.bean.purchase.PurchaseReturn;
import com.pririno.bean.purchase.PurchaseReturnDetail;
import com.pririno.bean.util.excel.report.PurchaseReturnExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: PurchaseReturnService.java Description: 采购退货业务
 */
public interface PurchaseReturnService    {

    //获取采购退货单编号
    String getReturnCode() throws Exception;

    //添加采购退货单
    int insertPurchaseReturn(PurchaseReturn purchaseReturn, List<PurchaseReturnDetail> purchaseReturnDetailList, String operator) throws Exception;


    //获取采购单列表
    List<PageData> getPurchaseHeaderListPage(Page page) throws Exception;

    //获取采购退货导出列表
    List<PurchaseReturnExcel> getPurchaseReturnExcelList(Page page) throws Exception;

    //通过采购退货单id获取采购id
    int getPurchaseIDByPurchaseReturnID(int purchaseID) throws Exception;

    //通过采购退货单id获取采购单
    PageData getPurchaseReturnByID(int purchaseReturnHeaderID) throws Exception;

    /**
     * Takes a purchase return ID and returns a single PageData, like getPurchaseReturnByID. The
     * primitive int parameter means a null key cannot be passed.
     */
    PageData getPurchaseReturnByPurchaseReturnID(int purchaseReturnID) throws Exception;

    //采购退货主单作废
    int deletePurchaseReturn(PurchaseReturn purchaseReturn, String systemUser) throws Exception;

    //查看所有采购单出货和退货数量
    List<PageData> getPurchaseCheckInAndReturnQuantity(Integer purchaseHeaderID) throws Exception;

    //作废采购单的同时作废采购退货单
    int updatePurchaseAndPurchaseReturnStatus(Integer purchaseReturnID, String systemUser) throws Exception;

    //编辑采购退货单
    int updatePurchaseReturn(PurchaseReturn updatePurchaseReturn, String systemUser) throws Exception;

    //更新采购退货单状态
    int updatePurchaseReturnStatus(Integer purchaseReturnID, String operator) throws Exception;

    //通过仓库id获取所有已通过审核的采购退货单
    List<PageData> getAllPurchaseReturnStatusBYStorageID(Integer storageID) throws Exception;

    //作废采购单的同时作废采购退货单
    int updatePurchaseAndReturnStatus(Integer purchaseID, String operator) throws Exception;
}
