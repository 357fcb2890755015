/*
 * Creates purchase returns and keeps return and purchase statuses in step with the checkout
 * records tied to them. insertPurchaseReturn first builds a checkout storage header from the
 * return lines through StorageHeaderService. It then stores that checkout's ID on the return,
 * saves the return, and saves its lines through PurchaseReturnDetailService. When a checkout is
 * confirmed, deleted or cancelled, the status methods look up the returns and purchase linked to
 * that storage ID. They set return statuses directly and purchase header statuses through
 * PurchaseService, comparing per-product quantities to pick the purchase status. Return codes come
 * from RandomCode with getPurchaseReturnID as the lookup.
 */
package com.pririno.service.impl.purchase;

import com.pririno.bean.purchase.PurchaseHeader;
import com.pririno.bean.purchase.PurchaseReturn;
import com.pririno.bean.purchase.PurchaseReturnDetail;
import com.pririno.bean.util.excel.report.PurchaseReturnExcel;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.dao.DaoSupport;
import com.pririno.service.purchase.PurchaseReturnDetailService;
import com.pririno.service.purchase.PurchaseReturnService;
import com.pririno.service.purchase.PurchaseService;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @Description: 采购退货主表service实现类
 */
@Service
public class PurchaseReturnServiceImpl implements PurchaseReturnService {

    @Resource
    private DaoSupport dao;
    @Resource
    private PurchaseReturnDetailService purchaseReturnDetailService;
    @Resource
    private StorageHeaderService storageHeaderService;
    @Resource
    private PurchaseService purchaseService;

    /**
     * @Description: 随机生成采购退货单编号
     */
    @Override
    public String getReturnCode() throws Exception {
        String returnCode = "";
        // Prefix "PR". getPurchaseReturnID answers -1 for a code not yet in use.
        returnCode = RandomCode.generateNoRepeatCode("PR", this::getPurchaseReturnID);
        return returnCode;
    }

    /**
     * Lookup used by RandomCode: -1 for an empty or unknown code, otherwise the existing return
     * ID.
     */
    public int getPurchaseReturnID(String returnCode) throws Exception {
        if (StringUtils.isEmpty(returnCode)) {
            return -1;
        }

        Integer purchaseReturnID = (Integer) dao.findForObject("PurchaseReturnMapper.getPurchaseReturnIDByCodeInAll", returnCode);
        if (purchaseReturnID == null) {
            return -1;
        }

        return purchaseReturnID;
    }


    /**
     * @Description: 添加采购退货主表和退货子表信息
     */
    @Override
    @DBLog(description = "采购退货")
    public int insertPurchaseReturn(PurchaseReturn purchaseReturn, List<PurchaseReturnDetail> purchaseReturnDetails, String createBy) throws Exception {

        List<StorageDetail> storageDetails = new ArrayList<StorageDetail>();

        // 生成采购退货单编号
        purchaseReturn.setReturnCode(this.getReturnCode());
        purchaseReturn.setCreatedBy(createBy);
        purchaseReturn.setCreatedDate(new Date());
        purchaseReturn.setReturnDate(new Date());
        // New returns get status 134, the same value updatePurchaseAndReturnStatus writes back
        // when a checkout is cancelled.
        purchaseReturn.setStatusID(134);

        // Each return line becomes one checkout line, with the return quantity as the quantity
        // moved.
        for (PurchaseReturnDetail prd : purchaseReturnDetails) {
            StorageDetail storageDetail = new StorageDetail();

            storageDetail.setProductID(prd.getProductID());
            storageDetail.setQuantity(prd.getReturnQuantity());
            storageDetail.setPackageTypeID(prd.getPackageTypeID());
            storageDetail.setPrice(prd.getPrice());
            storageDetail.setAmount(prd.getAmount());
            storageDetail.setCurrencyID(prd.getCurrencyID());

            storageDetails.add(storageDetail);
        }

        // 出库单字段
        StorageHeader sh = new StorageHeader();
        sh.setCheckDate(new Date());
        // Access mode 17 and delivery type 2 are fixed for every checkout created here.
        sh.setAccessModeID(17);
        sh.setDeliveryTypeID(2);
        // createBy must be numeric. Otherwise NumberFormatException is thrown before the checkout
        // or the return is saved.
        sh.setOperationUserID(Integer.parseInt(createBy));
        // The return's remark is copied onto the checkout.
        sh.setRemark(purchaseReturn.getRemark());

        // 创建出库单
        storageHeaderService.insertCheckoutStorageHeader(purchaseReturn.getWarehouseID().intValue(), sh, storageDetails, createBy);

        // 获取出库单id
        purchaseReturn.setStorageOutID(sh.getStorageID());

        // The checkout is created first because its ID is read from sh after
        // insertCheckoutStorageHeader and stored on the return before this save.
        int i = (int) dao.save("PurchaseReturnMapper.insertPurchaseReturn", purchaseReturn);
        for (PurchaseReturnDetail prd : purchaseReturnDetails) {
            // Each line takes the return ID read back from the saved return object.
            prd.setPurchaseReturnID(purchaseReturn.getPurchaseReturnID());
            purchaseReturnDetailService.insertPurchaseReturnDetail(prd, createBy);
        }
        // Returns the header save result, not a count of lines.
        return i;
    }

    /**
     * @Description: 根据采购单ID查询可供退货的采购单子表信息
     */
    @Override
    public List<PageData> getPurchaseHeaderListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("PurchaseReturnMapper.getPurchaseHeaderListPage", page);
    }

    /**
     * @Description: 导出退货单列表
     */
    @Override
    public List<PurchaseReturnExcel> getPurchaseReturnExcelList(Page page) throws Exception {
        return (List<PurchaseReturnExcel>) dao.findForList("PurchaseReturnMapper.getPurchaseReturnExcelList", page);
    }

    @Override
    public int getPurchaseIDByPurchaseReturnID(int purchaseReturnID) throws Exception {
        // The result is unboxed, so no matching row throws NullPointerException.
        return (Integer) dao.findForObject("PurchaseReturnMapper.getPurchaseIDByPurchaseReturnID", purchaseReturnID);
    }

    @Override
    public PageData getPurchaseReturnByID(int purchaseReturnID) throws Exception {
        return (PageData) dao.findForObject("PurchaseReturnMapper.getPurchaseReturnByID", purchaseReturnID);
    }


    /**
     * @Description: 根据采购退货单ID查询采购退货单信息
     */
    @Override
    public PageData getPurchaseReturnByPurchaseReturnID(int purchaseReturnID) throws Exception {
        return (PageData) dao.findForObject("PurchaseReturnMapper.getPurchaseReturnByPurchaseReturnID", purchaseReturnID);
    }

    /**
     * @Description: 逻辑删除采购退货单
     */
    @Override
    @DBLog(description = "删除采购退货单")
    public int deletePurchaseReturn(PurchaseReturn purchaseReturn, String createBy) throws Exception {
        // Loads the stored return to find its checkout ID. A return that is not found gives a null
        // PageData, and the next call throws.
        PageData pageData = getPurchaseReturnByPurchaseReturnID(purchaseReturn.getPurchaseReturnID());
        if (pageData.get("storage_out_id") != null) {
            // A linked checkout is deleted before the return is marked deleted.
            storageHeaderService.deleteStorageHeader(Integer.parseInt(pageData.get("storage_out_id").toString()));
        }

        pageData.get("storage_out_id");

        purchaseReturn.setModifyBy(createBy);
        purchaseReturn.setModifyDate(new Date());

        // Logical delete done as an update.
        return (int) dao.update("PurchaseReturnMapper.deletePurchaseReturn", purchaseReturn);
    }

    /**
     * 根据单据ID查询采购单和退货单商品数量和退货数量信息
     */
    @Override
    public List<PageData> getPurchaseCheckInAndReturnQuantity(Integer storageID) throws Exception {
        List<PageData> pageDatas = (List<PageData>) dao.findForList("PurchaseReturnMapper.getPurchaseCheckInAndReturnQuantity", storageID);
        return pageDatas;
    }

    /**
     * 出库确认修改退货单和采购单状态
     */
    @Override
    @DBLog(description = "出库确认修改退货单和采购单状态")
    public int updatePurchaseAndPurchaseReturnStatus(Integer storageID, String createBy) throws Exception {

        // Each row pairs a product's check-in quantity with its return quantity for the purchase
        // linked to this storage ID.
        List<PageData> pageDatas = this.getPurchaseCheckInAndReturnQuantity(storageID);
        int i = 0;
        // With no rows nothing is updated and 0 is returned.
        if (pageDatas.size() > 0) {
            // Only the first row supplies the return ID and the purchase ID.
            PageData pageData = pageDatas.get(0);
            if (pageData.get("purchase_return_id") != null) {
                PurchaseReturn pr = new PurchaseReturn();
                pr.setPurchaseReturnID(Integer.parseInt(pageData.get("purchase_return_id").toString()));
                // 出库已确认
                pr.setStatusID(135);
                // Status 135 is written through updatePurchaseReturn, so the modifier and date are
                // set.
                this.updatePurchaseReturn(pr, createBy);
            }

            // Null quantities count as zero, and the loop stops at the first mismatch. Check-in 10
            // with return 10 keeps flag true (72), while 10 with 4 clears it (71).
            boolean flag = true;
            for (PageData pd : pageDatas) {
                BigDecimal checkInQuantity = BigDecimal.ZERO;
                BigDecimal returnQuantity = BigDecimal.ZERO;
                if (pd.get("check_in_quantity") != null) {
                    checkInQuantity = new BigDecimal(pd.get("check_in_quantity").toString());
                }

                if (pd.get("return_quantity") != null) {
                    returnQuantity = new BigDecimal(pd.get("return_quantity").toString());
                }

                // 验证采购商品数量和退货商品数量是否相等
                if (checkInQuantity.compareTo(returnQuantity) != 0) {
                    flag = false;
                    break;
                }

            }
            PurchaseHeader purchaseHeader = new PurchaseHeader();
            purchaseHeader.setPurchaseID(Integer.parseInt(pageData.get("purchase_id").toString()));
            if (flag) {
                // 全部退货
                purchaseHeader.setStatusID(72);
            } else {
                // 部分退货
                purchaseHeader.setStatusID(71);
            }
            // The result of the purchase header update is what the method returns.
            i = purchaseService.updatePurchaseHeader(purchaseHeader, createBy);
        }

        return i;
    }

    /**
     * @Description: 修改采购退货单
     */
    @Override
    public int updatePurchaseReturn(PurchaseReturn purchaseReturn, String createBy) throws Exception {

        // Shared by the status methods in this class, each passing a return that carries only the
        // fields it changes.
        purchaseReturn.setModifyBy(createBy);
        purchaseReturn.setModifyDate(new Date());
        return (int) dao.update("PurchaseReturnMapper.updatePurchaseReturn", purchaseReturn);
    }

    /**
     * 删除出库单同时修改出库单对应的退货单的状态为出库单已删除
     */
    @Override
    @DBLog(description = "删除出库单同时修改出库单对应的退货单的状态为出库单已删除")
    public int updatePurchaseReturnStatus(Integer storageID, String createBy) throws Exception {
        PurchaseReturn pr = new PurchaseReturn();

        // Only the first row's purchase_return_id is read, and only when present.
        List<PageData> pageDatas = this.getPurchaseCheckInAndReturnQuantity(storageID);
        if (pageDatas.size() > 0) {
            PageData pd = pageDatas.get(0);
            if (pd.get("purchase_return_id") != null) {
                pr.setPurchaseReturnID(Integer.parseInt(pd.get("purchase_return_id").toString()));
            }
        }
        // 出库单已删除
        pr.setStatusID(136);
        // Status 136 is written through updatePurchaseReturn, which stamps the modifier and date.
        int i = this.updatePurchaseReturn(pr, createBy);
        return i;
    }

    /**
     * 根据出库单ID获取退货单和采购单状态信息
     */
    @Override
    public List<PageData> getAllPurchaseReturnStatusBYStorageID(Integer storageID) throws Exception {

        // Each row is expected to carry purchase_id and status_id, which
        // updatePurchaseAndReturnStatus parses.
        List<PageData> pageDatas = (List<PageData>) dao.findForList("PurchaseReturnMapper.getAllPurchaseReturnStatusBYStorageID", storageID);

        return pageDatas;
    }

    /**
     * 出库取消修改退货单状态和采购单状态
     */
    @Override
    @DBLog(description = "出库取消修改退货单状态和采购单状态")
    public int updatePurchaseAndReturnStatus(Integer storageID, String createBy) throws Exception {
        // Every return tied to this checkout by storage_out_id is set back to status 134 before
        // the statuses are read.
        PurchaseReturn pr = new PurchaseReturn();

        pr.setStorageOutID(storageID);
        pr.setModifyDate(new Date());
        pr.setModifyBy(createBy);
        pr.setStatusID(134);
        dao.update("PurchaseReturnMapper.updateStorageReturnStatusByStorageOutID", pr);

        // Read after the reset, so this checkout's returns no longer show 135.
        List<PageData> pageDatas = this.getAllPurchaseReturnStatusBYStorageID(storageID);

        PurchaseHeader purchaseHeader = new PurchaseHeader();

        //处理状态，退货单中仍有一个已出库确认，就修改采购单状态为部分退货
        if (pageDatas.size() > 0) {
            // The purchase ID comes from the first row.
            purchaseHeader.setPurchaseID(Integer.parseInt(pageDatas.get(0).get("purchase_id").toString()));
            for (PageData pd : pageDatas) {
                // Any other return still at 135 means the purchase is marked partially returned
                // (71), and the quantity check below is skipped.
                if (Integer.parseInt(pd.get("status_id").toString()) == 135) {
                    purchaseHeader.setStatusID(71);
                    break;
                }
            }
        } else { // 出库单没有对应的退货单，采购单不变
            // No linked return means the purchase header is left unchanged.
            return 0;
        }

        // 没有已出库确认的退货单时，比较采购数量和入库数量来确定采购单状态
        if (purchaseHeader.getStatusID() == null) {
            // With no confirmed return left, the purchase status is chosen by comparing ordered
            // and checked-in quantities.
            List<PageData> ps = purchaseService.getProductCheckInList(Integer.parseInt(pageDatas.get(0).get("purchase_id").toString()));

            boolean flag = true;
            for (PageData p : ps) {
                BigDecimal quantityIn = BigDecimal.ZERO;
                BigDecimal quantity = BigDecimal.ZERO;
                if (p.get("quantity") != null) {
                    quantity = new BigDecimal(p.get("quantity").toString());
                }

                if (p.get("quantity_in") != null) {
                    quantityIn = new BigDecimal(p.get("quantity_in").toString());
                }

                // No break here, so every row is scanned and any mismatch clears the flag.
                // Quantity 10 with quantity_in 10 on all rows gives 68, while 10 with 6 gives 71.
                if (quantity.compareTo(quantityIn) != 0) {
                    flag = false;
                }

            }

            if (flag) {
                purchaseHeader.setStatusID(68);
            } else {
                purchaseHeader.setStatusID(71);
            }
        }

        // Returns the purchase header update result. The earlier return reset result is not
        // counted.
        int i = purchaseService.updatePurchaseHeader(purchaseHeader, createBy);
        return i;
    }
}
