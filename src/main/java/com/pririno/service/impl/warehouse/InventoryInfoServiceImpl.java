/*
 * Forwards inventory reads, counts and writes to InventoryInfoMapper, adding audit stamps on
 * writes. insertInventoryInfo fills six optional fields with zero defaults before saving.
 * getInventoryCountSizeByWarehouseID supplies the row count that InvCheckDetailServiceImpl
 * compares with a check's detail count to decide when a count is complete.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.util.excel.report.InventoryInfoExcel;
import com.pririno.bean.warehouse.InventoryInfo;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.InventoryInfoService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 库存接口的实现类
 */
@Service
public class InventoryInfoServiceImpl implements InventoryInfoService {

    @Resource
    private DaoSupport dao;
    /**
     * 根据商品ID查询库存中商品信息
     * @param productID
     * @return
     * @throws Exception
     */
    @Override
    public  List<PageData> getInventoryInfoByProductID(Integer productID) throws Exception {
        return (List<PageData>) dao.findForList("InventoryInfoMapper.getInventoryInfoByProductID",productID);
    }
    /**
     * The whole list goes to one mapper update and nothing is returned, so callers cannot see how
     * many rows changed.
     */
    @Override
    @DBLog(description = "在原有基础上批量增加预计出库库存")
    public void batchUpdateAddQuantityIntending(List<InventoryInfo> infos) throws Exception {
        dao.update("InventoryInfoMapper.batchUpdateAddQuantityIntending",infos);
    }

    /**
     * 插入InventoryInfo数据
     * @param inventoryInfo
     * @param createdBy
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新建库存")
    public int insertInventoryInfo(InventoryInfo inventoryInfo , String createdBy )throws Exception{
        inventoryInfo.setCreatedBy( createdBy ) ;

        inventoryInfo.setCreatedDate( new Date(  )  ) ;

        // Only null fields are replaced; values already set, including explicit zeros, are kept.
        // Damaged quantity, price and weight default to ZERO, while package type, currency and
        // status default to 0.
        if(inventoryInfo.getQuantityDamaged() == null){
            inventoryInfo.setQuantityDamaged(BigDecimal.ZERO);
        }

        if(inventoryInfo.getPackageTypeID() == null){
            inventoryInfo.setPackageTypeID(0);
        }
        if(inventoryInfo.getPrice() == null){
            inventoryInfo.setPrice(BigDecimal.ZERO);
        }
        if(inventoryInfo.getCurrencyID() == null){
            inventoryInfo.setCurrencyID(0);
        }
        if(inventoryInfo.getWeight() == null){
            inventoryInfo.setWeight(BigDecimal.ZERO);
        }
        if(inventoryInfo.getStatusID() == null){
            inventoryInfo.setStatusID(0);
        }
        // Returns the mapper's insert result cast to int.
        int i = (int)dao.save("InventoryInfoMapper.insertInventoryInfo",inventoryInfo) ;


        return i;

    }
   /*
    查询 InventoryInfo 一条数据
    **/
    @Override
    public PageData getInventory(InventoryInfo inventoryInfo) throws Exception {

        // Returns whatever single row the mapper finds for the fields set on inventoryInfo, or
        // null if it finds none.
        PageData pageData=(PageData)dao.findForObject("InventoryInfoMapper.getInventory",inventoryInfo);

        return pageData;
    }

    /**
     * 修改 inventoryInfo 表信息
     * @param inventoryInfo
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "修改库存")
    public int updateInventoryInfo(InventoryInfo inventoryInfo , String createdBy )throws Exception{
        // The parameter named createdBy is written to the modifier field, not the creator field.
        inventoryInfo.setModifyDate( new Date(  )  );
        inventoryInfo.setModifyBy( createdBy ) ;
        int i  = (int) dao.update("InventoryInfoMapper.updateInventoryInfo",inventoryInfo) ;
        return i;
    }

    /**
     * 根据仓库号显示库存列表
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getInventoryInfoByListPage(Page page) throws Exception {
        List<PageData> pageDatas=(List<PageData>)dao.findForList("InventoryInfoMapper.getInventoryInfoByListPage",page);
        return  pageDatas;

    }

    /**
     * 导出汇总excel
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<InventoryInfoExcel> getInventoryTotalList(Page p) throws Exception {
        return (List<InventoryInfoExcel>) dao.findForList("InventoryInfoMapper.getInventoryTotalList",p);
    }

    /**
     * 获取SKU数量
     * @param pd
     * @return
     * @throws Exception
     */
    @Override
    public BigDecimal getSKUQuantityInInventory(PageData pd) throws Exception {
        // The result is cast, not unboxed, so a null from the mapper reaches the caller as null.
        return (BigDecimal)dao.findForObject("InventoryInfoMapper.getSKUQuantityInInventory",pd);
    }

    /**
     * 根据仓库id获取库存表数量
     * @param warehouseID
     * @return
     * @throws Exception
     */
    @Override
    public int getInventoryCountSizeByWarehouseID(int warehouseID) throws Exception {
        // Unboxed to int, so a null count throws NullPointerException. The result must equal the
        // detail count of a check for that check to complete.
        return (int)dao.findForObject("InventoryInfoMapper.getInventoryCountSizeByWarehouseID",warehouseID);
    }

    /**
     * 根据调整id恢复库存
     * @param auditID
     * @param modifyBy
     * @param modifyDate
     * @return
     * @throws Exception
     */
    @Override
    public int updateRestoreInventoryByAuditID(int auditID, String modifyBy, Date modifyDate) throws Exception {
        // The map keys must match the mapper's parameter names: auditID, modifyBy and modifyDate.
        HashMap<String,Object> params=new HashMap<>();
        params.put("auditID",auditID);
        params.put("modifyBy",modifyBy);
        params.put("modifyDate",modifyDate);
        return (int) dao.update("InventoryInfoMapper.updateRestoreInventoryByAuditID",params);
    }
}
