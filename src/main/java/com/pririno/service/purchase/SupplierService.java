package com.pririno.service.purchase;

import com.pririno.bean.purchase.Supplier;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: SupplierService.java Description: 供应商业务
 */
public interface SupplierService {

    //查询供应商列表
    List<PageData> getSupplierListPage(Page page) throws Exception;

    //通过供应商名称判断供应商是否已存在
    int getSupplierIDByName(String supplierName) throws Exception;

    //新增供应商
    int insertSupplier(Supplier supply) throws Exception;

    //通过供应商代码判断供应商是否已存在
    int getSupplierIDByCode(String supplierCode) throws Exception;

    //查询单个供应商
    PageData getSupplier(int supplierID) throws Exception;

    //更新供应商
    int updateSupplier(Supplier updateSupplier) throws Exception;

    //删除（作废）供应商
    int deleteSupplier(Supplier deleteSupplier) throws Exception;

    //获取供应商列表供前台采购单添加使用
    List<PageData> getSupplierSpinner() throws Exception;

}
