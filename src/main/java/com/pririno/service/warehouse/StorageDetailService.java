/*
 * Declares the detail lines of storage documents used for check-in and check-out. It reads lines
 * by storage ID and saves them singly or in batches. Updates take a date string. It also counts
 * products within a storage, returns PDF line rows, and restores by audit ID.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.pdf.CheckInDetail;
import com.pririno.bean.pdf.CheckOutDetail;
import com.pririno.bean.view.CheckOutStorageDetail;
import com.pririno.bean.view.OrderDetailProductStorageInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface StorageDetailService {
	

	/**
	 * Returns OrderDetailProductStorageInfo rows for one warehouse and product pair. Both IDs are
	 * primitive ints, so neither can be null.
	 */
	public List<OrderDetailProductStorageInfo> getCheckInStorageByWarehouseIDAndProductIDForUpdate(int warehouseID, int productID) throws Exception;
	
	public void batchUpdateAddQuantityIntending(List<StorageDetail> details) throws Exception;
	public int insertStorageDetail(StorageDetail detail) throws Exception;
	public int saveStorageDetail(StorageDetail detail) throws Exception;
	
	public List<PageData> getStorageDetailProductByStorageID(Integer storageID) throws Exception;
	public List<StorageDetail> getStorageDetailByStorageID(int storageID) throws Exception;
	/**
	 * updateStorageDetail and updateStorageDetailSelective have the same parameters. The date here
	 * is a String, unlike the Date taken by restore and by batch check-out.
	 */
	public int updateStorageDetail(StorageDetail detail, String sysDate) throws Exception;
	public int updateStorageDetailSelective(StorageDetail detail, String sysDate) throws Exception;
	
	public List<PageData> getProductByStorageID(Integer storageID) throws Exception;
	public void batchSaveCheckOutStorageDetailByOrder(List<CheckOutStorageDetail> storageDetails,
			int warehouseID, String sysUserStr, Date sysDate) throws Exception;
	public void batchSaveCheckOutStorageDetail(List<StorageDetail> details) throws Exception;
	/**
	 * Gives two measures for the same storage and product: an int row count here and a BigDecimal
	 * quantity below.
	 */
	public int getProductRowCountByStorageID(int storageID, int productID) throws Exception;
	public BigDecimal getProductCountByStorageID(int storageID, int productID) throws Exception;
	public PageData getStorageDetailByID(Integer storageDetailID) throws Exception;
	public PageData checkProductByProductAndLotNumber(StorageDetail detail) throws Exception;
	public int deleteStorageDetailByStorageDetailID(Integer storageDetailID) throws Exception;
	
	public List<CheckOutDetail> getStorageDetailByStorageIDToPDF(int storageID) throws Exception;
	public List<CheckInDetail> getCheckInDetailByStorageIDToPDF(int storageID) throws Exception;
	
	/**
	 * Returns an int, and takes the caller's user string and Date rather than a SystemUser.
	 */
	public int updateRestoreStorageByAuditID(int auditID, String sysUserStr, Date sysDate) throws Exception;
	public List<PageData> getProductConsolidationByStorageID(Integer storageID) throws Exception;
}
