/*
 * Stores purchase return lines and lists them by page through DaoSupport statements.
 * insertPurchaseReturnDetail stamps the creator and current time before saving.
 */
package com.pririno.service.impl.purchase;

import com.pririno.bean.purchase.PurchaseReturnDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.purchase.PurchaseReturnDetailService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description: 采购退货子表service实现类
 */
@Service
public class PurchaseReturnDetailServiceImpl implements PurchaseReturnDetailService {

    @Resource
    private DaoSupport dao;

    /**
     * @Description: 添加采购退货子表信息
     */
    @Override
    @DBLog(description = "添加采购退货子表信息")
    public int insertPurchaseReturnDetail(PurchaseReturnDetail purchaseReturnDetail, String createBy) throws Exception {
        // PurchaseReturnServiceImpl calls this once per line after saving the return header, so
        // purchaseReturnID is already set.
        purchaseReturnDetail.setCreatedBy(createBy);
        purchaseReturnDetail.setCreatedDate(new Date());

        // The save result is cast to Integer and then returned as an int.
        return (Integer) dao.save("PurchaseReturnDetailMapper.insertPurchaseReturnDetail", purchaseReturnDetail);
    }

    /**
     * @Description: 根据采购单ID查询可供退货的采购退货单子表信息
     */
    @Override
    public List<PageData> getPurchaseReturnDetailListPage(Page page) throws Exception {
        // The paging filter is carried entirely by the Page object.
        return (List<PageData>) dao.findForList("PurchaseReturnDetailMapper.getPurchaseReturnDetailListPage", page);
    }
}
