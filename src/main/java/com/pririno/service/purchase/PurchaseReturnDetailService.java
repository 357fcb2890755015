/*
 * Declares adding one purchase return detail, stamped with an operator name, and paged listing of
 * return details.
 */
package com.pririno.service.purchase;

import com.pririno.bean.purchase.PurchaseReturnDetail;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: PurchaseReturnDetailService.java Description: 采购退货明细管理
 */
public interface PurchaseReturnDetailService {

    //添加采购退货明细
    int insertPurchaseReturnDetail(PurchaseReturnDetail purchaseReturnDetail, String operator) throws Exception;

    /**
     * Each row comes back as a PageData map.
     */
    List<PageData> getPurchaseReturnDetailListPage(Page page) throws Exception;
}
