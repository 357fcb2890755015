/*
 * Manages suppliers through mapper statements on the shared DAO: paged listing, lookup by id, name
 * or code, insert, update, delete and a dropdown list. Names are kept unique by checking
 * getSupplierIDByName before insert and update. New supplier codes are generated with
 * getSupplierIDByCode as the lookup, and both lookups return -1 when nothing matches.
 */
package com.pririno.service.impl.purchase;

import com.pririno.bean.purchase.Supplier;
import com.pririno.dao.DaoSupport;
import com.pririno.service.purchase.SupplierService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class SupplierServiceImpl implements SupplierService {
    @Resource
    private DaoSupport dao;

    /**
     * 获取供应商分页数据
     *
     * @return  {@link List<PageData>}
     */
    @Override
    public List<PageData> getSupplierListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("SupplierMapper.getSupplierListPage", p);
    }
    
    /**
     * 获取supplierID
     * @param supplierName 供应商名称
     * @return 供应商id，不存在时返回-1
     */
    @Override
    public int getSupplierIDByName(String supplierName) throws Exception {
        // Spring's StringUtils.isEmpty treats null and "" as empty, so a blank name returns -1
        // without a query.
        if (StringUtils.isEmpty(supplierName)){
            return -1;
        }
        Integer supplierID=(Integer)dao.findForObject("SupplierMapper.getSupplierIDByNameInAll",supplierName);
        if (supplierID==null){
            return -1;
        }else {
            return supplierID;
        }
    }

    /**
     * 新增供应商
     *
     * @param supplier 供应商信息
     * @return 返回主键id
     */
    @Override
    @DBLog(description = "新增供应商")
    public int insertSupplier(Supplier supplier) throws Exception {
        // A positive id means another supplier already has this name, so nothing is saved and -1
        // is returned.
        int id = getSupplierIDByName(supplier.getSupplierName());
        if (id > 0) {
            return -1;
        }
        // The code gets the prefix SU, and getSupplierIDByCode serves as the code-to-id lookup.
        String supplierCode = RandomCode.generateNoRepeatCode("SU",this::getSupplierIDByCode);
        supplier.setSupplierCode(supplierCode);

        dao.save("SupplierMapper.insertSupplier", supplier);
        // The new id is read from the bean after the save; -1 is returned if it is still null.
        Integer supplierID = supplier.getSupplierID();

        if (supplierID == null) {
            return -1;
        } else {
            return supplierID;
        }
    }

    @Override
    public int getSupplierIDByCode(String supplierCode)
            throws Exception {
        if (StringUtils.isEmpty(supplierCode)){
            return -1;
        }
        Integer supplierID=(Integer)dao.findForObject("SupplierMapper.getSupplierIDByCodeInAll",supplierCode);
        if (supplierID==null){
            return -1;
        }else {
            return supplierID;
        }
    }

    /**
     * 根据id获取该供应商
     *
     * @param supplierID id
     * @return 供应商
     */
    @Override
    public PageData getSupplier(int supplierID) throws Exception {
        return (PageData) dao.findForObject("SupplierMapper.getSupplier", supplierID);
    }

    /**
     * 更新供应商
     *
     * @param supplier 数据
     * @return 修改记录数
     */
    @Override
    @DBLog(description = "修改供应商")
    public int updateSupplier(Supplier supplier) throws Exception {
        int id = getSupplierIDByName(supplier.getSupplierName());
        // supplierID is unboxed to int, so the bean must carry an id. The update is refused with
        // -1 only when the name belongs to a different supplier, so a supplier may keep its own
        // name.
        int supplierID = supplier.getSupplierID();

        if (id > 0 && id != supplierID) {
            return -1;
        } else {
            return (Integer) dao.update("SupplierMapper.updateSupplier", supplier);
        }
    }

    /**
     * 删除供应商
     *
     * @param supplier 供应商
     * @return 删除记录数
     */
    @Override
    @DBLog(description = "删除供应商")
    public int deleteSupplier(Supplier supplier) throws Exception {
        // Runs the same updateSupplier statement as updateSupplier, but without the name
        // uniqueness check.
        return (Integer) dao.update("SupplierMapper.updateSupplier", supplier);
    }

    /**
     * 获取信息以完成下拉框
     *
     * @return 数据信息
     */
    @Override
    public List<PageData> getSupplierSpinner() throws Exception {
        // null is passed because the dropdown query takes no parameters.
        return (List<PageData>) dao.findForList("SupplierMapper.getSupplierSpinner", null);
    }

}
