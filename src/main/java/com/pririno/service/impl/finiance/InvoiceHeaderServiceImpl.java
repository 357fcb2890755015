/*
 * Creates, edits, confirms and soft-deletes invoice headers through DaoSupport mapper statements,
 * and keeps store account figures in step by filling a Store with one of its init…AccountProp
 * methods and passing it to StoreService.updateStoreAccount. Each of the three create paths gets a
 * "BI"-prefixed code from RandomCode.generateNoRepeatCode, with getInvoiceIDByCode passed as the
 * lookup. Inserts read the generated key back from the saved object or map, and return -1 when it
 * is null. The batch path calls the per-storage insert once for each ID. The class also runs plain
 * list and PDF queries.
 */
package com.pririno.service.impl.finiance;

import com.pririno.bean.basic.Store;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceHeader;
import com.pririno.bean.finance.InvoiceHeader;
import com.pririno.bean.pdf.InvoiceHeaderPDF;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.StoreService;
import com.pririno.service.finiance.InvoiceHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;
import com.pririno.util.exception.InvoiceCreateException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class InvoiceHeaderServiceImpl implements InvoiceHeaderService {
    @Resource
    private DaoSupport dao;
    @Resource
    private StoreService storeService;

    /**
     * 批量生成账单
     */
    @DBLog(description = "批量生成账单")
    @Override
    public int batchInsertInvoiceHeader(int[] storageIDs, SystemUser systemUser) throws Exception {
        // Stops at the first storage ID whose insert returns a negative result, so later IDs are
        // not processed. An empty array writes nothing and still returns 1.
        for (int storageID : storageIDs) {
            int invoiceID = this.insertInvoiceHeader(storageID, systemUser);
            // insertInvoiceHeader(int, SystemUser) returns -1 when the insert gave back no
            // generated invoiceID.
            if (invoiceID < 0) {//结果小于0，保存账单时出错
                throw new InvoiceCreateException("生成账单错误:保存账单出错，请重新生成");
            }
        }
        return 1;
    }


    /**
     * 保存生成账单明细
     */
    @DBLog(description = "保存生成账单明细")
    private int insertInvoiceDetail(int invoiceID, int storageID, SystemUser systemUser) throws Exception {
        // The map carries the parameters and also receives output. After the save, the generated
        // detail key is read from the "invoice_detail_id" entry.
        Map<String, Object> map = new HashMap<String, Object>();
        //保存生成账单明细
        map.put("invoiceID", invoiceID);
        map.put("storageID", storageID);
        map.put("createdBy", systemUser.getSystemUserID());
        dao.save("InvoiceDetailMapper.insertInvoiceDetailByStorageID", map);
        //从Map中获得生成的账单明细主键
        Integer invoiceDetailID = Integer.valueOf(map.get("invoice_detail_id").toString());//主键
        // The caller insertInvoiceHeader turns -1 into an InvoiceCreateException.
        if (invoiceDetailID == null) {
            return -1;
        } else {
            return invoiceDetailID;
        }
    }

    @DBLog(description = "批量新增账单")
    @Override
    public int insertInvoiceHeader(int storageID, SystemUser systemUser) throws Exception {
        InvoiceHeader invoiceHeader = new InvoiceHeader();
        //查询是否生成主键重复数据
        String invoiceCode = RandomCode.generateNoRepeatCode("BI", this::getInvoiceIDByCode);
        invoiceHeader.setInvoiceCode(invoiceCode);
        invoiceHeader.setStorageID(storageID);
        invoiceHeader.setBalance(invoiceHeader.getTotalAmount());
        // Status 142 is the same value updateInvoiceHeaderConfirm sets. The manual create path
        // uses 42 instead.
        invoiceHeader.setStatusID(142);
        invoiceHeader.setCreatedBy(systemUser.getSystemUserID().toString());
        // Only the code, storage ID, balance, status and creator are set on the object. The
        // generated invoiceID is then read back from it.
        dao.save("InvoiceHeaderMapper.insertInvoiceHeaderByStorageID", invoiceHeader);
        //恢复保存数据中生成的主键
        Integer invoiceID = invoiceHeader.getInvoiceID();//主键
        if (invoiceID == null) {
            return -1;
        }

        int invoiceDetailID = this.insertInvoiceDetail(invoiceID, storageID, systemUser);//保存账单明细方法
        // A -1 detail key aborts creation. Otherwise the header is re-read by ID, so
        // updateStoreAccount sees the balance type, store, invoice type and amount as they were
        // stored, which this object was never given.
        if (invoiceDetailID == -1) {
            throw new InvoiceCreateException("生成账单错误:保存账单明细出错，请重新生成");
        }

        //更新商城的余额金额与欠款金额
        this.updateStoreAccount(this.getInvoiceHeader(invoiceID));

        return invoiceID;
    }

    /**
     * 新建账单
     */
    @DBLog(description = "新建账单")
    @Override
    public int insertInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser, Integer invoiceFrom) throws Exception {
        //查询是否生成主键重复数据
        String invoiceCode = RandomCode.generateNoRepeatCode("BI", this::getInvoiceIDByCode);

        //设置来源
        Integer balanceTypeID = invoiceHeader.getBalanceTypeID();
        // Balance type 1 stores invoiceFrom as the store ID, and 2 stores it as the supplier ID.
        // Any other value, including null, leaves both fields as the caller set them.
        // Objects.equals avoids a NullPointerException when the type is null.
        if (Objects.equals(balanceTypeID, 1)) { //如果来着商城，设置商城id
            invoiceHeader.setStoreID(invoiceFrom);
        } else if (Objects.equals(balanceTypeID, 2)) { //如果来自供应代理商
            invoiceHeader.setSupplierID(invoiceFrom);
        }

        invoiceHeader.setInvoiceCode(invoiceCode);
        // A new invoice starts with its balance equal to its total amount.
        invoiceHeader.setBalance(invoiceHeader.getTotalAmount());
        // Status 42 differs from the 142 that the storage path and confirmation use.
        invoiceHeader.setStatusID(42);
        invoiceHeader.setCreatedBy(systemUser.getSystemUserID().toString());
        invoiceHeader.setCreatedDate(new Date());
        dao.save("InvoiceHeaderMapper.insertInvoiceHeader", invoiceHeader);
        //恢复保存数据中生成的主键
        Integer invoiceID = invoiceHeader.getInvoiceID();//主键
        // Unlike the storage path, the account update here uses the caller's object directly,
        // because it already carries the caller's fields.
        if (invoiceID == null) {
            return -1;
        }

        //保存成功 --更新商城的余额金额与欠款金额
        this.updateStoreAccount(invoiceHeader);
        return invoiceID;
    }

    /**
     * 通过账单编码查询账单ID，不存在时返回-1
     */
    @Override
    public int getInvoiceIDByCode(String invoiceCode) throws Exception {
        // A null or empty code returns -1 without querying.
        if (StringUtils.isEmpty(invoiceCode)) {
            return -1;
        }
        Integer invoiceID = (Integer)
                dao.findForObject("InvoiceHeaderMapper.getInvoiceIDByCodeInAll",
                        invoiceCode);

        // A null result means no invoice has this code.
        if (invoiceID == null) {//表示后续可以存放
            return -1;
        } else {
            return invoiceID;
        }
    }


    /**
     * 通过ID查找账单主表信息
     */
    @Override
    public InvoiceHeader getInvoiceHeader(int invoiceID) throws Exception {
        return (InvoiceHeader) dao.findForObject("InvoiceHeaderMapper.getInvoiceHeaderByID", invoiceID);
    }


    /**
     * Returns one page of header rows as PageData. The Page object is passed as the query
     * parameter.
     */
    @Override
    public List<PageData> getInvoiceHeaderListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("InvoiceHeaderMapper.getInvoiceHeaderListPage", page);
    }

    /**
     * 查询账单列表
     */
    @Override
    public List<PageData> getInvoiceListPage(Page page) throws Exception {
        // Same pattern as the header list, but with a different mapper query.
        return (List<PageData>) dao.findForList("InvoiceHeaderMapper.getInvoiceListPage", page);
    }

    /**
     * 修改账单信息
     */
    @DBLog(description = "修改账单信息")
    @Override
    public int updateInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser, Integer invoiceFrom, BigDecimal historyAmount) throws Exception {
        // The store or supplier is chosen from the balance type the same way as on insert.
        Integer balanceTypeID = invoiceHeader.getBalanceTypeID();

        //设置store
        if (Objects.equals(balanceTypeID, 1)) { //如果来着商城，设置商城id
            invoiceHeader.setStoreID(invoiceFrom);
        } else if (Objects.equals(balanceTypeID, 2)) { //如果来自供应代理商
            invoiceHeader.setSupplierID(invoiceFrom);
        }

        // The balance is reset to the new total, which replaces any earlier remaining balance.
        invoiceHeader.setBalance(invoiceHeader.getTotalAmount());
        //更新账单信息
        this.updateInvoiceHeader(invoiceHeader, systemUser);

        // 更新账户
        Store store = new Store();
        // initEditAccountProp derives the account change from historyAmount, the caller-supplied
        // previous total, and the new total. The store ID is taken from the header whatever its
        // balance type.
        BigDecimal newAmount = invoiceHeader.getTotalAmount();

        store.setStoreID(invoiceHeader.getStoreID());
        store.initEditAccountProp(historyAmount, newAmount);
        return storeService.updateStoreAccount(store);
    }


    @DBLog(description = "更新账单信息")
    @Override
    public int updateInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser) throws Exception {
        // Every other update path goes through this method, so each of them stamps the modifier
        // and the modify date.
        invoiceHeader.setModifyBy(systemUser.getSystemUserID().toString());
        invoiceHeader.setModifyDate(new Date());
        return (Integer) dao.update("InvoiceHeaderMapper.updateInvoiceHeader", invoiceHeader);
    }

    /**
     * 新建账单状态确认
     */
    @DBLog(description = "新建账单状态确认")
    @Override
    public int updateInvoiceHeaderConfirm(InvoiceHeader invoiceHeader, SystemUser systemUser) throws Exception {
        //修改账单状态为 已确认
        invoiceHeader.setStatusID(142);

        // 更新账单状态
        int rowNum = this.updateInvoiceHeader(invoiceHeader, systemUser);
        // The header is re-read after the update so the account calculation uses the stored values
        // rather than whatever the caller's object held.
        invoiceHeader = this.getInvoiceHeader(invoiceHeader.getInvoiceID());

        // 更新账户状态，更新账户
        Integer balanceTypeID = invoiceHeader.getBalanceTypeID();
        Integer storeID = invoiceHeader.getStoreID();
        Integer invoiceTypeID = invoiceHeader.getInvoiceTypeID();
        BigDecimal totalAmount = invoiceHeader.getTotalAmount();

        Store store = new Store();
        // When initConfirmedAccountProp returns false, no account update runs. The row count of
        // the header update is returned either way.
        boolean flag = store.initConfirmedAccountProp(balanceTypeID, storeID, invoiceTypeID, totalAmount);
        if (flag) {
            storeService.updateStoreAccount(store);
        }
        return rowNum;
    }

    /**
     * 新建账单删除
     */
    @DBLog(description = "新建账单删除")
    @Override
    public int deleteInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser) throws Exception {
        // The amounts and type are loaded from the stored row, not from the caller's object,
        // before the account is reversed.
        invoiceHeader = this.getInvoiceHeader(invoiceHeader.getInvoiceID());
        // 更新账户
        Integer balanceTypeID = invoiceHeader.getBalanceTypeID();
        Integer storeID = invoiceHeader.getStoreID();
        Integer invoiceTypeID = invoiceHeader.getInvoiceTypeID();
        BigDecimal totalAmount = invoiceHeader.getTotalAmount();

        Store store = new Store();
        // A false result skips the account update but still marks the invoice deleted.
        boolean flag = store.initDeleteAccountProp(balanceTypeID, storeID, invoiceTypeID, totalAmount);
        if (flag) {
            storeService.updateStoreAccount(store);
        }

        // 设置删除
        invoiceHeader.setDeleted(true);
        // The deletion is soft: only the deleted flag is set, through the normal update, which
        // also stamps the modifier.
        return this.updateInvoiceHeader(invoiceHeader, systemUser);

    }


    @Override
    public List<InvoiceHeaderPDF> getInvoiceHeaderByIDToPDF(Integer invoiceID) throws Exception {
        // Returns the rows the PDF output needs for a single invoice ID.
        return (List<InvoiceHeaderPDF>) dao.findForList("InvoiceHeaderMapper.getInvoiceHeaderByIDToPDF", invoiceID);
    }

    //更新商城的帐户信息
    @DBLog(description = "更新商城的账户信息")
    private int updateStoreAccount(InvoiceHeader invoiceHeader) throws Exception {
        Integer balanceTypeID = invoiceHeader.getBalanceTypeID();
        Integer storeID = invoiceHeader.getStoreID();
        Integer invoiceTypeID = invoiceHeader.getInvoiceTypeID();
        Integer statusID = invoiceHeader.getStatusID();
        BigDecimal totalAmount = invoiceHeader.getTotalAmount();

        Store store = new Store();
        // initNewAccountProp decides from the balance type, invoice type and status whether the
        // store account changes. A false result returns -1 with no store update. The create paths
        // ignore this return value.
        boolean flag = store.initNewAccountProp(balanceTypeID, storeID, invoiceTypeID, statusID, totalAmount);
        if (!flag) {
            return -1;
        }

        return storeService.updateStoreAccount(store);
    }

    /**
     * 清账产生新账单
     */
    @DBLog(description = "清账产生新账单")
    @Override
    public int insertInvoiceHeaderByClearance(SystemUser systemUser, String newInvoiceRemark, ClearanceHeader clearanceHeader) throws Exception {
        // A zero difference amount returns 0 and creates no invoice. The amount must not be null.
        BigDecimal dPA = clearanceHeader.getDifferenceProcessAmount();
        if (dPA.compareTo(BigDecimal.ZERO) == 0) {
            return 0;
        }
        // The sign is flipped before use. For example, a difference of 150.00 becomes -150.00 for
        // initDataByClearance.
        dPA = dPA.multiply(new BigDecimal("-1"));
        InvoiceHeader invoiceHeader = new InvoiceHeader();
        //查询是否生成主键重复数据
        String invoiceCode = RandomCode.generateNoRepeatCode("BI", this::getInvoiceIDByCode);
        invoiceHeader.setInvoiceCode(invoiceCode);
        invoiceHeader.initDataByClearance(clearanceHeader, systemUser, dPA, newInvoiceRemark);
        // This uses the same insert statement as the manual create path. The fields come from
        // initDataByClearance.
        dao.save("InvoiceHeaderMapper.insertInvoiceHeader", invoiceHeader);
        //恢复保存数据中生成的主键
        Integer invoiceID = invoiceHeader.getInvoiceID();//主键
        // A null key returns -1 before any account change.
        if (invoiceID == null) {
            return -1;
        }
        //保存成功 --更新商城的余额金额与欠款金额
        this.updateStoreAccount(invoiceHeader);
        return invoiceID;
    }


}
