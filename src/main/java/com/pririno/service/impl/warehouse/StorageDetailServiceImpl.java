/*
 * Reads and writes inbound and outbound detail rows through the shared DAO. Each method names one
 * mapper statement and packs its arguments into a map or PageData when the statement needs
 * several. saveStorageDetail always rewrites a detail's package type, quantity and price into the
 * product's minimum package unit before inserting it. updateStorageDetail does the same only when
 * the detail carries a product ID. insertStorageDetail and updateStorageDetailSelective skip this
 * step and store the values as given. Single inserts return the ID read back from the bean, or -1
 * when none was set.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.pdf.CheckInDetail;
import com.pririno.bean.pdf.CheckOutDetail;
import com.pririno.bean.util.ExchangePackageType;
import com.pririno.bean.view.CheckOutStorageDetail;
import com.pririno.bean.view.OrderDetailProductStorageInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PackageTypeConversionService;
import com.pririno.service.warehouse.StorageDetailService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StorageDetailServiceImpl implements StorageDetailService {
    @Resource
    private DaoSupport dao;

    /**
     * Provides the minimum-package conversion used by saveStorageDetail and updateStorageDetail.
     */
    @Resource
    private PackageTypeConversionService packageTypeConversionService;

    @Override
    public List<OrderDetailProductStorageInfo> getCheckInStorageByWarehouseIDAndProductIDForUpdate(int warehouseID, int productID) throws Exception {
        // Both IDs go in under the keys warehouseID and productID, which the statement reads by
        // name.
        PageData pd = new PageData();
        pd.put("warehouseID", warehouseID);
        pd.put("productID", productID);
        return (List<OrderDetailProductStorageInfo>) dao.findForList("StorageDetailMapper.getCheckInStorageByWarehouseIDAndProductIDForUpdate", pd);
    }

    @Override
    @DBLog(description = "批量增加预计出库库存")
    public void batchUpdateAddQuantityIntending(List<StorageDetail> details) throws Exception {
        dao.update("StorageDetailMapper.batchUpdateAddQuantityIntending", details);
    }

    @Override
    @DBLog(description = "添加出入库子表信息")
    public int saveStorageDetail(StorageDetail storageDetail) throws Exception {
        //获取 包装规则最小单位id productid
        ExchangePackageType exchangePackageType = new ExchangePackageType();
        // These four values describe the detail as entered: its product, current package type,
        // quantity and price.
        exchangePackageType.setProductID(storageDetail.getProductID());
        exchangePackageType.setPrePackageTypeID(storageDetail.getPackageTypeID());
        exchangePackageType.setProductQuantity(storageDetail.getQuantity());
        exchangePackageType.setProductPrice(storageDetail.getPrice());
        // The result must hold min_package_type_id, min_package_quantity and
        // min_package_type_price. An absent key throws NullPointerException on toString, and
        // non-numeric text makes the parse throw, so nothing is saved.
        PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);
        // The caller's bean is overwritten in place, so after this call it holds the converted
        // unit, quantity and price, not the values passed in.
        storageDetail.setPackageTypeID(Integer.parseInt(pageData.get("min_package_type_id").toString()));
        storageDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
        storageDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));
        dao.save("StorageDetailMapper.insertStorageDetail", storageDetail);
        // The ID is read back from the bean after the save; if the save left it unset, -1 is
        // returned instead of null.
        Integer id = storageDetail.getStorageDetailID();
        if (id == null)
            return -1;
        else
            return id;
    }

    @Override
    @DBLog(description = "添加出入库子表信息")
    public int insertStorageDetail(StorageDetail storageDetail) throws Exception {

        // No unit conversion happens here: the detail is stored exactly as given, so the caller
        // must supply it in the unit it should be stored in.
        dao.save("StorageDetailMapper.insertStorageDetail", storageDetail);
        Integer id = storageDetail.getStorageDetailID();
        if (id == null)
            return -1;
        else
            return id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getStorageDetailProductByStorageID(Integer storageID) throws Exception {
        List<PageData> pageDatas = (List<PageData>) dao.findForList("StorageDetailMapper.getStorageDetailProductByStorageID", storageID);
        return pageDatas;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<StorageDetail> getStorageDetailByStorageID(int storageID) throws Exception {
        return (List<StorageDetail>) dao.findForList("StorageDetailMapper.getStorageDetailByStorageID", storageID);
    }

    @Override
    @DBLog(description = "修改出入库子表")
    public int updateStorageDetail(StorageDetail storageDetail, String createdBy) throws Exception {
        // The createdBy argument is recorded as the modifier, and the modify date is always set to
        // now, replacing any value on the bean.
        storageDetail.setModifyBy(createdBy);
        storageDetail.setModifyDate(new Date());
        // Conversion runs only when a product ID is present; without one, the package type,
        // quantity and price are sent unchanged.
        if (storageDetail.getProductID() != null) {
            //获取 包装规则最小单位id productid
            ExchangePackageType exchangePackageType = new ExchangePackageType();
            exchangePackageType.setProductID(storageDetail.getProductID());
            exchangePackageType.setPrePackageTypeID(storageDetail.getPackageTypeID());
            exchangePackageType.setProductQuantity(storageDetail.getQuantity());
            exchangePackageType.setProductPrice(storageDetail.getPrice());
            PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);
            storageDetail.setPackageTypeID(Integer.parseInt(pageData.get("min_package_type_id").toString()));
            storageDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
            storageDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));
        }
        // The DAO result is cast to Integer and unboxed, so a null result throws
        // NullPointerException here.
        int i = (Integer) dao.update("StorageDetailMapper.updateStorageDetail", storageDetail);
        return i;
    }

    @Override
    public int updateStorageDetailSelective(StorageDetail storageDetail, String createdBy) throws Exception {
        storageDetail.setModifyBy(createdBy);
        storageDetail.setModifyDate(new Date());
        // Uses the same update statement as updateStorageDetail but skips package conversion, so
        // quantity and price are written in whatever unit the bean holds.
        int i = (Integer) dao.update("StorageDetailMapper.updateStorageDetail", storageDetail);
        return i;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductByStorageID(Integer storageID) throws Exception {

        List<PageData> pageDatas = (List<PageData>) dao.findForList("StorageDetailMapper.getProductByStorageID", storageID);
        return pageDatas;
    }

    @Override
    @DBLog(description = "订单来源出库单详细批量出库库存信息")
    public void batchSaveCheckOutStorageDetailByOrder(List<CheckOutStorageDetail> storageDetails, int storageID, String createdBy, Date createdDate) throws Exception {
        // The detail list and the header values travel together in one map, so a single statement
        // receives storageID, createdBy and createdDate alongside every row.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("storageDetails", storageDetails);
        map.put("storageID", storageID);
        map.put("createdBy", createdBy);
        map.put("createdDate", createdDate);
        dao.save("StorageDetailMapper.batchSaveCheckOutStorageDetailByOrder", map);
    }

    @Override
    @DBLog(description = "批量新建出库单详细信息")
    public void batchSaveCheckOutStorageDetail(List<StorageDetail> storageDetails) throws Exception {
        dao.save("StorageDetailMapper.batchSaveCheckOutStorageDetail", storageDetails);
    }

    @Override
    public int getProductRowCountByStorageID(int storageID, int productID) throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("storageID", storageID);
        params.put("productID", productID);
        // The cast and unboxing assume the statement returns a non-null Integer; a null result
        // throws NullPointerException.
        return (Integer) dao.findForObject("StorageDetailMapper.getProductRowCountByStorageID", params);
    }

    @Override
    public BigDecimal getProductCountByStorageID(int storageID, int productID) throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("storageID", storageID);
        params.put("productID", productID);
        // Returns a BigDecimal amount rather than the row count above; a null result is passed
        // back unchanged.
        return (BigDecimal) dao.findForObject("StorageDetailMapper.getProductCountByStorageID", params);
    }

    @Override
    public PageData getStorageDetailByID(Integer storageDetailID) throws Exception {
        return (PageData) dao.findForObject("StorageDetailMapper.getStorageDetailByID", storageDetailID);
    }

    @Override
    public PageData checkProductByProductAndLotNumber(StorageDetail storageDetail) throws Exception {

        Integer storageDetailID = storageDetail.getStorageDetailID();
        // A null ID is replaced with 0 so the statement always receives a numeric storageDetailID.
        // The caller's bean keeps the 0 after the call.
        if (storageDetailID == null) {
            storageDetail.setStorageDetailID(0);
        }
        return (PageData) dao.findForObject("StorageDetailMapper.checkProductByProductAndLotNumber", storageDetail);
    }

    @Override
    @DBLog(description = "删除入库单明细")
    public int deleteStorageDetailByStorageDetailID(Integer storageDetailID) throws Exception {
        // Goes through dao.update rather than a save or find call, and the DAO's Integer result is
        // unboxed for the return.
        return (Integer) dao.update("StorageDetailMapper.deleteStorageDetailByStorageDetailID", storageDetailID);
    }

    @Override
    public List<CheckOutDetail> getStorageDetailByStorageIDToPDF(int storageID) throws Exception {
        return (List<CheckOutDetail>) dao.findForList("StorageDetailMapper.getStorageDetailByStorageIDToPDF", storageID);
    }

    @Override
    public List<CheckInDetail> getCheckInDetailByStorageIDToPDF(int storageID) throws Exception {
        return (List<CheckInDetail>) dao.findForList("StorageDetailMapper.getCheckInDetailByStorageIDToPDF", storageID);
    }

    @Override
    public int updateRestoreStorageByAuditID(int auditID, String modifyBy, Date modifyDate) throws Exception {
        // The audit ID and modifier details go into one map, keyed by the names the restore
        // statement reads.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("auditID", auditID);
        params.put("modifyBy", modifyBy);
        params.put("modifyDate", modifyDate);
        return (Integer) dao.update("StorageDetailMapper.updateRestoreStorageByAuditID", params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductConsolidationByStorageID(Integer storageID) throws Exception {
        return (List<PageData>) dao.findForList("StorageDetailMapper.getProductConsolidationByStorageID", storageID);
    }
}
