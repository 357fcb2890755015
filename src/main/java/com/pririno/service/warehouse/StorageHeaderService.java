/*
 * Declares the service for storage headers, which back warehouse check-in and check-out documents.
 * A header can be created with or without detail lines, photos and a source order, and then
 * edited, confirmed, cancelled or deleted. Many of these steps take a user string and a date from
 * the caller. Several operations come in two forms, one on a plain storage and one that works
 * through orders linked by StorageOrderAudit records. Reads return PageData or HashMap for
 * screens, report beans for export, String-keyed maps for charts, and header beans for PDF
 * printing.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.pdf.CheckInHeader;
import com.pririno.bean.pdf.CheckOutHeader;
import com.pririno.bean.util.excel.report.CheckInPurchase;
import com.pririno.bean.util.excel.report.CheckInReport;
import com.pririno.bean.util.excel.report.CheckOutReport;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.bean.warehouse.StorageOrderAudit;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface StorageHeaderService {
	
	public PageData getStorageHeaderByStorageID(Integer storageID) throws Exception;
	/**
	 * One header can be read three ways: as PageData by Integer ID, as a StorageHeader bean by int
	 * ID, or through this ForUpdate variant, which returns the same bean type.
	 */
	public StorageHeader getStorageHeaderByIDForUpdate(int storageID) throws Exception;
	public StorageHeader getStorageHeader(int storageID) throws Exception; 
	public int updateStorageHeader(StorageHeader header) throws Exception; 
	
	public List<PageData> getStorageHeaderByCheckType(Page page) throws Exception; 
	public int insertStorageHeader(StorageHeader header) throws Exception;
	//checkout
	public List<PageData> getCheckOutOrderListPageByOrderID(Page page) throws Exception;
	public int insertCheckoutProductByStorageID(int storageID, StorageDetail detail) throws Exception;
	/**
	 * Check-out by order returns a ResponseResult rather than an int, and takes the
	 * StorageOrderAudit list together with the header.
	 */
	public ResponseResult insertCheckOutStorageHeaderByOrder(StorageHeader storageHeader, List<StorageOrderAudit> orderAudits) throws Exception;
	
	public String getStorageCode() throws Exception;
	public List<PageData> getStorageHeaderListPage(Page page) throws Exception;
	public List<CheckInReport> getCheckInReportList(Page page) throws Exception;
	public PageData getStorageHeaderByID(int storageID) throws Exception;
	
	public int updateCheckIn(StorageHeader storageHeader, String modifier) throws Exception;
	public int updateCheckOutStorageHeaderAndPhoto(StorageHeader storageHeader, List<MultipartFile> files) throws Exception; 
	/**
	 * This overload of insertStorageHeader takes the detail lines and a photo path string, while
	 * the single-argument version above takes only the header.
	 */
	public int insertStorageHeader(StorageHeader storageHeader, List<StorageDetail> details, String storagePhotoPath) throws Exception;
	public PageData getStorageHeaderByPurchaseID(Integer purchaseID) throws Exception;
	public List<PageData> getStorageByPurchaseID(Integer purchaseID) throws Exception;
	
	public HashMap<String, Object> getStorageHeaderByOrderAuditID(int orderAuditID) throws Exception;
	public int insertCheckoutStorageHeader(int orderID, StorageHeader header, List<StorageDetail> details, String sysDate) throws Exception;
	/**
	 * Overload of the method above that also takes a list of uploaded files. Both forms take the
	 * order ID and a date string.
	 */
	public int insertCheckoutStorageHeader(int orderID, StorageHeader header, List<StorageDetail> details, List<MultipartFile> photoPaths, String sysDate) throws Exception;
	public void saveCheckOutPhoto(int storageID, List<MultipartFile> files, String sysUserStr) throws Exception;
	
	public List<PageData> getCheckoutOutStorageListPage(Page page) throws Exception;
	public List<CheckOutReport> getCheckOutReportList(Page page) throws Exception;
	
	/**
	 * Confirmation comes in three forms: by order returning a boolean, from a header with files
	 * returning a ResponseResult, and an automatic form that takes only a storage ID.
	 */
	public boolean saveCheckoutConfirmationByOrder(StorageHeader header, List<MultipartFile> files, String sysUserStr, Date sysDate) throws Exception;
	public ResponseResult saveCheckoutConfirmation(StorageHeader header, List<MultipartFile> files, String sysUserStr, Date sysDate) throws Exception;
	public ResponseResult saveAutoCheckoutConfirmation(int storageID, String sysUserStr, Date sysDate) throws Exception;
	
	public HashMap<String, Object> getCheckoutStorageHeaderInfoByID(int storageID) throws Exception;
	public List<PageData> getCheckoutStorageProductInfoListPage(Page page) throws Exception;
	public List<PageData> getCheckoutStorageOutProductInfoListPage(Page page) throws Exception;
	/**
	 * The two cancel methods take the same arguments, storage ID, order ID, user and Date, and
	 * both return a ResponseResult.
	 */
	public ResponseResult saveCancelCheckoutStorage(int storageID, int orderID, String sysUserStr, Date sysDate) throws Exception;
	public ResponseResult saveCancelCheckOutedStorage(int storageID, int orderID, String sysUserStr, Date sysDate) throws Exception;
	public HashMap<String, Object> getCheckoutStorageByID(int storageID) throws Exception;
	public List<PageData> getOrderInfoListPageByStorageID(Page page) throws Exception;
	
	public List<OrderDetailProductInfo> getCheckoutProductListByStorageID(int storageID) throws Exception;
	public List<OrderDetailProductInfo> getCheckoutProductListByStorageIDByOrder(int storageID) throws Exception;
	/**
	 * Takes an order, a product and a BigDecimal quantity, and returns a BigDecimal, so the result
	 * is not limited to whole numbers.
	 */
	public BigDecimal getStorageLeft(int orderID, int productID, BigDecimal quantity) throws Exception;
	public int deleteCheckoutProductByStorageID(int storageID, int productID, String sysUserStr, Date sysDate) throws Exception;
	public void updateCheckoutProductByStorageID(int storageID, StorageDetail detail) throws Exception;
	public BigDecimal getHistoryCostPriceByProductID(int productID) throws Exception;
	
	public List<PageData> getStorageHeaderToPurchaseListPage(Page page) throws Exception;
	public List<CheckInPurchase> getCheckInPurchaseList(Page page) throws Exception;
	
	public int deleteStorageHeader(Integer storageID) throws Exception;
	
	public List<PageData> getStorageHeaderStatusIDByPurchaseID(int purchaseID) throws Exception;
	
	public BigDecimal getStorageQuantityByTime(PageData param) throws Exception;
	
	//图表
	public Map<String, Object> getStorageChartAndOtherMsg(Integer seriesID, PageData param) throws Exception;
	public Map<String, Object> getStorageRankTopTen(PageData param) throws Exception;
	
	//pdf
	public List<CheckOutHeader> getStorageHeaderByIDToPrintPDF(Integer storageID) throws Exception;
	/**
	 * The plural variant takes an array of Integer storage IDs and returns the CheckOutHeader
	 * beans as one list.
	 */
	public List<CheckOutHeader> getStorageHeaderByIDSToPrintPDF(Integer[] storageIDs) throws Exception;
	public List<CheckInHeader> getCheckInStorageHeaderToPDF(Integer storageID) throws Exception;
}
