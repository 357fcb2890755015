/*
 * Declares inventory record access: reads by product ID or by an InventoryInfo filter, and a count
 * per warehouse. Insert and update each take a location code string. It also offers a batch
 * quantity update, paged and export listings, a SKU quantity, and a restore keyed by audit ID.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.util.excel.report.InventoryInfoExcel;
import com.pririno.bean.warehouse.InventoryInfo;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface InventoryInfoService {
	
	public List<PageData> getInventoryInfoByProductID(Integer productID) throws Exception;
	public void batchUpdateAddQuantityIntending(List<InventoryInfo> invInfos) throws Exception;
	public PageData getInventory(InventoryInfo param) throws Exception;
	
	public int insertInventoryInfo(InventoryInfo inventoryInfo, String locationCode) throws Exception;
	public int updateInventoryInfo(InventoryInfo inventoryInfo, String locationCode) throws Exception;
	public List<PageData> getInventoryInfoByListPage(Page page) throws Exception;
	public List<InventoryInfoExcel> getInventoryTotalList(Page page) throws Exception;
	
	/**
	 * The quantity is a BigDecimal, so it is not limited to whole numbers and cannot overflow like
	 * an int.
	 */
	public BigDecimal getSKUQuantityInInventory(PageData param) throws Exception;
	public int getInventoryCountSizeByWarehouseID(int warehouseID) throws Exception;
	
	/**
	 * The caller supplies the user name and the Date along with the audit ID.
	 */
	public int updateRestoreInventoryByAuditID(int auditID, String userName, Date sysDate) throws Exception;

}
