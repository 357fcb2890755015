/*
 * Manages warehouse storage documents: inbound headers with their detail lines, and outbound
 * headers that reserve stock from existing stock rows. Each document also drives status changes on
 * purchases, purchase returns, order audits, orders and order tracking. Outbound creation converts
 * each line to the product's smallest package type and splits the needed quantity across available
 * stock rows. Each split becomes a StorageDetailOut, and the raised intending quantities of those
 * rows are written in one batch. Confirming an inbound document posts its quantities into
 * inventory and virtual stock, while confirming or cancelling an outbound one first rereads the
 * header status. Several error paths mark the current Spring transaction rollback-only and return
 * a ResponseResult instead of throwing, so those methods must run inside a transaction.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.Photo;
import com.pririno.bean.basic.Product;
import com.pririno.bean.pdf.CheckInHeader;
import com.pririno.bean.pdf.CheckOutHeader;
import com.pririno.bean.purchase.PurchaseHeader;
import com.pririno.bean.shop.OrderAuditHeader;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.shop.OrderTracking;
import com.pririno.bean.util.excel.report.CheckInPurchase;
import com.pririno.bean.util.excel.report.CheckInReport;
import com.pririno.bean.util.excel.report.CheckOutReport;
import com.pririno.bean.view.CheckoutStorageProduct;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.warehouse.InventoryInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageDetailOut;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.bean.warehouse.StorageOrderAudit;
import com.pririno.bean.warehouse.StoragePhoto;
import com.pririno.bean.warehouse.Warehouse;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PhotoService;
import com.pririno.service.basic.ProductService;
import com.pririno.service.basic.WarehouseService;
import com.pririno.service.purchase.PurchaseReturnService;
import com.pririno.service.purchase.PurchaseService;
import com.pririno.service.shop.OrderAuditDetailService;
import com.pririno.service.shop.OrderAuditHeaderService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.service.shop.OrderSaleSupportService;
import com.pririno.service.shop.OrderTrackingService;
import com.pririno.service.warehouse.InventoryInfoService;
import com.pririno.service.warehouse.StorageDetailOutService;
import com.pririno.service.warehouse.StorageDetailService;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.service.warehouse.StorageOrderAuditService;
import com.pririno.service.warehouse.StoragePhotoService;
import com.pririno.util.DBLog;
import com.pririno.util.DateUtil;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;
import com.pririno.util.ResponseResult;
import com.pririno.util.UploadImage;
import com.pririno.util.exception.NoStorageException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

/*
 * 仓库相关 入库
*/
@Service
public class StorageHeaderServiceImpl implements StorageHeaderService {

	/**
	 * Every mapper statement below runs through this DAO by statement id; the casts applied to its
	 * results assume the result types those statements produce.
	 */
	@Resource
	private DaoSupport dao;

	@Resource
	private StorageDetailService storageDetailService;

	@Resource
	private InventoryInfoService inventoryInfoService;

	@Resource
	private PurchaseService purchaseService;

	@Resource
	private OrderAuditDetailService orderAuditDetailService;

	@Resource
	private OrderAuditHeaderService orderAuditHeaderService;

	@Resource
	private OrderHeaderService orderHeaderService;

	@Resource
	private StorageOrderAuditService storageOrderAuditService;

	@Resource
	private StorageDetailOutService storageDetailOutService;

	@Resource
	private ProductService productService;

	@Resource
	private OrderTrackingService orderTrackingService;

	@Resource
	private WarehouseService warehouseService;

	@Resource
	private PurchaseReturnService purchaseReturnService;

	@Resource
	private PhotoService photoService;

	@Resource
	private StoragePhotoService storagePhotoService;

	@Resource
	private OrderSaleSupportService orderSaleSupportService;
	
	
	/**
	 * Computes an average cost as the total amount divided by the total quantity, both taken from
	 * mapper sums, rounded half-up to 2 decimals. For example, 100.00 over 3 units gives 33.33.
	 * Both sums fall back to 0.0 when the query yields null.
	 */
	@Override
	public BigDecimal getHistoryCostPriceByProductID(int productID) throws Exception {
		
		BigDecimal amount = getAmountByProductID(productID);

		BigDecimal quantity = getQuantityByProductID(productID);

		// With no recorded quantity the cost is reported as 0 instead of letting divide throw an
		// ArithmeticException.
		if (quantity.compareTo(BigDecimal.ZERO)==0){

			return BigDecimal.ZERO;
		}

		return amount.divide(quantity, 2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * A thin pass-through to the mapper; the Page carries both the filters and the paging state.
	 */
	@Override
	public List<PageData> getCheckOutOrderListPageByOrderID(Page page) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getCheckOutOrderListPageByOrderID", page);
	}

	/**
	 * Creates an inbound document. The header gets type IN, a fresh SI code and status 20, and
	 * each detail gets the same creator, one shared timestamp, status 20 and the header's id. When
	 * the header belongs to a purchase, the purchase status is then recomputed from the purchase's
	 * received quantities.
	 */
	@Override
	@DBLog(description="新建入库单")
	public int insertStorageHeader(StorageHeader storageHeader, List<StorageDetail> storageDetails, String createdBy) throws Exception{

		storageHeader.setCreatedBy(createdBy);

		storageHeader.setCreatedDate(new Date());

		storageHeader.setCheckType("IN");

		storageHeader.setStorageCode(getStorageCode());

		storageHeader.setStatusID(20);

		// The insert must fill the generated id into storageHeader, because every detail below is
		// linked through getStorageID(). The value returned by this method is the save call's
		// result, not that id.
		int i=(int) dao.save("StorageHeaderMapper.insertStorageHeader", storageHeader);

		// One timestamp is shared by all detail rows; it is separate from the Date given to the
		// header.
		Date createDate=new Date();

		for (StorageDetail sd:storageDetails){

			sd.setCreatedBy(createdBy);

			sd.setCreatedDate(createDate);

			sd.setStatusID(20);

			sd.setStorageID(storageHeader.getStorageID());

			storageDetailService.saveStorageDetail(sd);

		}

		// Only purchase-linked inbound documents reach this branch. The detail rows were saved
		// first, so the check-in list is read after they are stored.
		if(storageHeader.getPurchaseID()!=null){

			List<PageData> pageDatas= purchaseService.getProductCheckInList(storageHeader.getPurchaseID());

			PurchaseHeader ph=new PurchaseHeader();

			ph.setPurchaseID(storageHeader.getPurchaseID());

			boolean flag=true;


			// flag stays true only if every purchase line has quantity equal to quantity_in, and a
			// missing quantity_in counts as 0. A line of 10 with nothing received turns flag false
			// and the purchase gets 69; all lines matching gives 70.
			for (PageData pd:pageDatas){

				BigDecimal quantity=new BigDecimal(pd.get("quantity").toString());

				BigDecimal quantityIn=BigDecimal.ZERO;

				if (pd.get("quantity_in")!=null){

					quantityIn=new BigDecimal(pd.get("quantity_in").toString());
				}

				if (quantity.compareTo(quantityIn)!=0){

					flag=false;
				}
			}

			if (flag){

				ph.setStatusID(70);
			}else {

				ph.setStatusID(69);
			}
			// ph carries only the purchase id and the new status, and the update runs in both
			// cases.
			purchaseService.updatePurchaseHeader(ph,createdBy);

		}

		return i;
	}

	/**
	 * Creates an outbound document in the following order: insert the header, normalise and
	 * batch-save the lines, and allocate each line against the document's candidate stock rows. It
	 * then persists the reservations and split rows, rewrites each line's quantity, price and
	 * currency from its splits, and, for transfers, creates the matching inbound document. Returns
	 * the new storage id.
	 */
	@Override
	@DBLog(description="新建出库单")
	public int insertCheckoutStorageHeader(int warehouseID, StorageHeader storageHeader,
			List<StorageDetail> storageDetails, String createdBy)
			throws Exception {

		Date createdDate = new Date();

		// The header gets an SO code and status 58; a -1 id means no generated id came back.
		int storageID = saveCheckOutStorageHeader(storageHeader, warehouseID,
				createdBy, createdDate);

		// Each line is converted to the smallest package type before saving, so every later
		// quantity comparison works in smallest units.
		ListIterator<StorageDetail> iterator = storageDetails.listIterator();

		while(iterator.hasNext()) {
			
			StorageDetail storageDetail = iterator.next();
			
			saveStorageDetailPropAndSmallPackageType(
					storageDetail, storageID, createdBy, createdDate);
		}
		// The batch save must set storageDetailID on each object. checkoutProduct records that id
		// in every split, and setCheckInPriceAndCurrencyID throws when it is null.
		storageDetailService.batchSaveCheckOutStorageDetail(storageDetails);

		// Candidate stock rows are loaded once for the whole document, and the same objects are
		// reused for every line.
		List<CheckoutStorageProduct> products = getCheckoutStorageProductByStorageID(storageID);

		List<CheckoutStorageProduct> storageProducts = new ArrayList<>();
		List<StorageDetailOut> storageDetailOutList = new ArrayList<>();

		for (int i = 0; i < storageDetails.size(); i++) {
			StorageDetail item = storageDetails.get(i);
			
			// Filtering keeps references to the shared objects. When two lines carry the same
			// product, the second sees the intending quantity already raised by the first, so the
			// same stock is not reserved twice.
			final List<CheckoutStorageProduct> details = products
					.stream()
					.filter(a -> Objects.equals(a.getProductID(), item.getProductID()))
					.collect(Collectors.toList());
			
			BigDecimal splitQuantity = item.getQuantity();
			
			// A shortfall on any line throws NoStorageException here, before either batch write
			// below runs.
			checkoutProduct(storageProducts, storageDetailOutList,
					item.getStorageDetailID(), splitQuantity, details,
					createdBy, createdDate);
			
		}

		// Intending quantities and split rows are persisted only after every line has been
		// allocated.
		batchUpdateCheckoutStorageIntending(storageProducts, createdBy, createdDate);

		storageDetailOutService.batchInsertStorageDetailOut(storageDetailOutList);

	  // Each line's quantity, price and currency are replaced with values aggregated from its
	  // split rows, which is why this step must follow the StorageDetailOut insert.
	  for(StorageDetail item : storageDetails) {
			setCheckInPriceAndCurrencyID(item);
			
			storageDetailService.updateStorageDetailSelective(item, createdBy);
		}

	  // Access mode 10 also creates the receiving inbound document. getAccessModeID() must not be
	  // null here, since equals is called on it.
	  if (storageHeader.getAccessModeID().equals(10)) {
	  	
	  	saveTransferCheckInStorage(
		  	storageHeader, storageID, storageDetails, createdBy);
	  }
	  
		return storageID;

	}
	
	/**
	 * Fills a new outbound header with an SO code, the warehouse, type OUT, status 58 and audit
	 * fields, then inserts it. Returns the generated id, or -1 when none came back. getStorageByID
	 * is passed as the code lookup; it returns -1 for a code held by no header.
	 */
	public int saveCheckOutStorageHeader(StorageHeader storageHeader, int warehouseID,
			String createdBy, Date createdDate) throws Exception {
		
		String storageCode = RandomCode.generateNoRepeatCode("SO", this::getStorageByID);

		storageHeader.setStorageCode(storageCode);
		storageHeader.setWarehouseID(warehouseID);
		storageHeader.setCheckType("OUT");
		storageHeader.setStatusID(58);
		storageHeader.setCreatedBy(createdBy);
		storageHeader.setCreatedDate(createdDate);
		storageHeader.setModifyBy(createdBy);
		storageHeader.setModifyDate(createdDate);
		storageHeader.setDeleted(false);

		int storageID = insertStorageHeader(storageHeader);

		return storageID;
	}
	
	/**
	 * Stamps a line with the header id, status 58 and audit fields, then converts its quantity to
	 * the smallest unit. For example, 3 of a package type whose conversion factor is 12 becomes
	 * 36, and the package type becomes the product's smallest one.
	 */
	public void saveStorageDetailPropAndSmallPackageType(
			StorageDetail storageDetail, int storageID, String createdBy, Date createdDate) throws Exception {
		
		storageDetail.setStorageID(storageID);
		storageDetail.setStatusID(58);
		storageDetail.setCreatedBy(createdBy);
		storageDetail.setCreatedDate(createdDate);
		storageDetail.setModifyBy(createdBy);
		storageDetail.setModifyDate(createdDate);
		storageDetail.setDeleted(false);

		BigDecimal times=new BigDecimal(String.valueOf(productService.getPackageTypeConversionTimes(storageDetail.getProductID(), storageDetail.getPackageTypeID())));
		storageDetail.setQuantity(storageDetail.getQuantity().multiply(times));
		
		// Overwritten only after the conversion above, because the factor is looked up with the
		// original package type.
		int smallPackageTypeID = productService.getSmallPackageTypeIDByProductID(storageDetail.getProductID());
		storageDetail.setPackageTypeID(smallPackageTypeID);
	}
	
	/**
	 * Creates the inbound side of a transfer: access mode 4 in the target warehouse, referencing
	 * the outbound id, with both the check date and the estimate date taken from the outbound
	 * check date. It then points the outbound header back at the new inbound id.
	 */
	public void saveTransferCheckInStorage(StorageHeader storageHeader, int storageID, List<StorageDetail> storageDetails, String createdBy) throws Exception {
		
		// Thrown before any inbound row is written.
		if (storageHeader.getTransferToWarehouseID() == null) {
			
			throw new Exception("no TransferToWarehouseID");
		}
		
		StorageHeader checkInHeader = new StorageHeader();
		checkInHeader.setAccessModeID(4);
		checkInHeader.setWarehouseID(storageHeader.getTransferToWarehouseID());
		checkInHeader.setRefStorageID(storageID);
		checkInHeader.setCheckDate(storageHeader.getCheckDate()); 
		checkInHeader.setEstimateDate(storageHeader.getCheckDate());
		
		// The outbound line objects are reused as inbound lines. The price lookup must come before
		// storageDetailID is cleared, since it reads that id. Clearing the ids and status lets the
		// inbound insert assign new ones and status 20, so the caller's list holds inbound values
		// afterwards.
		for(StorageDetail item : storageDetails) {
			setCheckInPriceAndCurrencyID(item);
			
			item.setStorageDetailID(null);
			
			item.setStorageID(null);
			
			item.setStatusID(null);
		}
		
		insertStorageHeader(checkInHeader, storageDetails, createdBy);
		
		// Relies on the inbound insert having filled the generated id into checkInHeader.
		Integer checkInID = checkInHeader.getStorageID();
		if(checkInID == null) {
			
			throw new Exception("系统繁忙，请稍后再试");
		}
		
		// Only the id and refStorageID are set, completing the two-way link between the outbound
		// and inbound headers.
		StorageHeader sh = new StorageHeader();
		sh.setStorageID(storageID);
		sh.setRefStorageID(checkInID);
		
		updateStorageHeader(sh);
	}

	/**
	 * Creates the outbound document first and then attaches photos to the returned id, so uploads
	 * happen after every stock reservation is written.
	 */
	@Override
	public int insertCheckoutStorageHeader(int warehouseID, StorageHeader storageHeader,
			List<StorageDetail> storageDetails, List<MultipartFile> multipartFiles, String createdBy)
			throws Exception {
		
		int id = insertCheckoutStorageHeader(warehouseID, storageHeader, storageDetails, createdBy);
		
		saveCheckOutPhoto(id, multipartFiles, createdBy);
		
		return id;
	}
	
	/**
	 * For each non-empty upload, stores the file through UploadImage, inserts a Photo row and
	 * links it to the storage id with a StoragePhoto row; zero-size parts are skipped. The list
	 * itself is iterated directly, so it must not be null.
	 */
	@Override
	public void saveCheckOutPhoto(int storageID, List<MultipartFile> multipartFiles, String createdBy) throws Exception {
		
		for (MultipartFile photo : multipartFiles){
		
			if (photo.getSize() > 0) {
				 // 采用spring上传文件 
				String photoPath = UploadImage.uploadPic(photo, 10);

				Photo p = new Photo();
				p.setDeleted(false);
				p.setPhotoPath(photoPath);
				p.setCreatedBy(createdBy);
				p.setCreatedDate(new Date());
				p.setModifyBy(createdBy);
				p.setModifyDate(new Date());;
				// The returned photo id becomes the foreign key in the StoragePhoto link below.
				int photoID = photoService.insertPhotoSelective(p); //保存图片

				StoragePhoto sp = new StoragePhoto();
				sp.setDeleted(false);
				sp.setCreatedBy(createdBy);
				sp.setCreatedDate(new Date());
				sp.setModifyBy(createdBy);
				sp.setModifyDate(new Date());;
				sp.setStorageID(storageID);
				sp.setPhotoID(photoID);

				storagePhotoService.insertStoragePhotoSelective(sp); //保存图片和出库单的关联

			}

		}
	}

	
	/**
	 * Overwrites the line's quantity, price and currency with values the service aggregates over
	 * this line's StorageDetailOut rows, so it must run after those rows are inserted. A line
	 * without an id cannot be looked up and aborts with an exception. The map must hold non-null
	 * quantity, price and currency_id values, since each is parsed through toString().
	 */
	private void setCheckInPriceAndCurrencyID(StorageDetail storageDetail) throws Exception {

		Integer storageDetailID = storageDetail.getStorageDetailID();
		if(storageDetailID == null) {
			throw new Exception("系统繁忙，请稍后再试");
		}
		final HashMap<String, Object> data = storageDetailOutService.getCheckInStorageAvgPriceByStorageDetailOutID(storageDetailID);

		final BigDecimal quantity = new BigDecimal(data.get("quantity").toString());
		
		final BigDecimal price = new BigDecimal(data.get("price").toString());
		
		final Integer currencyID = Integer.valueOf(data.get("currency_id").toString());
		 
		storageDetail.setQuantity(quantity);
		
		storageDetail.setPrice(price);
		
		storageDetail.setCurrencyID(currencyID);
	}

	/**
	 * Adds one product line to an existing outbound document. It converts the quantity to smallest
	 * units, inserts the line, splits the quantity over that warehouse's stock rows for the
	 * product, and persists the reservations and split rows. It then rewrites the line from those
	 * splits. createdBy and createdDate are read from the detail itself, so the caller must set
	 * them; returns the new line id.
	 */
	@Override
	@DBLog(description="出库单添加商品")
	public int insertCheckoutProductByStorageID(int warehouseID, StorageDetail storageDetail) throws Exception {

		int productID=storageDetail.getProductID();

		int conversionTimes=productService.getPackageTypeConversionTimes(productID,storageDetail.getPackageTypeID());

		// 换算成最小单位
		BigDecimal times=new BigDecimal(String.valueOf(conversionTimes));
		
		storageDetail.setQuantity(storageDetail.getQuantity().multiply(times));
		
		int smallPackageTypeID = productService.getSmallPackageTypeIDByProductID(productID);
		storageDetail.setPackageTypeID(smallPackageTypeID);

		storageDetailService.insertStorageDetail(storageDetail);

		List<CheckoutStorageProduct> storageProducts = new ArrayList<>();
		List<StorageDetailOut> storageDetailOutList = new ArrayList<>();

		List<CheckoutStorageProduct> products =
			getCheckoutStorageProductByProductID(warehouseID, productID);
		
		// Null rows in the result are removed so that checkoutProduct never dereferences one.
		products = products.stream()
			.filter(Objects::nonNull)
			.collect(Collectors.toList());
			
		//出库操作
		int storageDetailID = storageDetail.getStorageDetailID();
		
		String createdBy = storageDetail.getCreatedBy();
		Date createdDate = storageDetail.getCreatedDate();
		
		BigDecimal splitQuantity = storageDetail.getQuantity();

		checkoutProduct(storageProducts, storageDetailOutList,
				storageDetailID, splitQuantity, products, createdBy, createdDate);

		batchUpdateCheckoutStorageIntending(storageProducts, createdBy, createdDate);

		storageDetailOutService.batchInsertStorageDetailOut(storageDetailOutList);
		
		setCheckInPriceAndCurrencyID(storageDetail);
		
		storageDetailService.updateStorageDetailSelective(storageDetail, createdBy);

		return storageDetailID;
	}
	
	/**
	 * Greedy allocation in list order. Each stock row offers quantity minus quantityOut minus
	 * quantityIntending, takes what it can, and passes the rest on. For example, needing 10 from
	 * rows offering 4 and 8 raises the intending quantities by 4 and 6 and yields split rows of 4
	 * and 6. Touched rows and splits are only collected here, not written; if the list ends before
	 * the need is met, including an empty list, NoStorageException is thrown.
	 */
	private void checkoutProduct(List<CheckoutStorageProduct> storageProducts,
			List<StorageDetailOut> storageDetailOutList,
			int storageDetailID, BigDecimal splitQuantity,
			List<CheckoutStorageProduct> products,
			String createdBy, Date createdDate) throws Exception {
		
		boolean flag = false;
		outter:
		for (int j = 0; j < products.size(); j++) {

			CheckoutStorageProduct sd = products.get(j);

			StorageDetailOut sdo = new StorageDetailOut(storageDetailID,
					sd.getStorageDetailID(), createdBy, createdDate,
					createdBy, createdDate, false);

			BigDecimal quantityAvailable = sd.getQuantity()
					.subtract(sd.getQuantityOut())
					.subtract(sd.getQuantityIntending());

			// The comparison is strictly greater: when the need equals what is available, the else
			// branch takes it and allocation ends on this row.
			if (splitQuantity.compareTo(quantityAvailable) > 0) {

				sd.setQuantityIntending(sd.getQuantityIntending().add(quantityAvailable));

				sdo.setQuantity(quantityAvailable);

				splitQuantity = splitQuantity.subtract(quantityAvailable);

			} else {

				sd.setQuantityIntending(sd.getQuantityIntending().add(splitQuantity));

				sdo.setQuantity(splitQuantity);

				flag = true;
			}

			storageProducts.add(sd);

			storageDetailOutList.add(sdo);

			// The labelled break leaves the loop as soon as the need is covered, so later rows are
			// neither touched nor added.
			if (flag) {
				break outter;
			}
		}

		if (!flag) {

			throw new NoStorageException("库存不足。");
		}
	}

	/**
	 * Candidate stock rows for a whole outbound document, looked up by its id.
	 */
	private List<CheckoutStorageProduct> getCheckoutStorageProductByStorageID(int storageID) throws Exception {

		return (List<CheckoutStorageProduct>) dao.findForList("StorageHeaderMapper.getCheckoutStorageProductByStorageID", storageID);
	}
	
	/**
	 * Candidate stock rows for one product in one warehouse, used when a single line is added.
	 */
	private List<CheckoutStorageProduct> getCheckoutStorageProductByProductID(int warehouseID, int productID) throws Exception {

		HashMap<String, Object> params = new HashMap<>();
		params.put("warehouseID", warehouseID);
		params.put("productID", productID);
		
		return (List<CheckoutStorageProduct>) dao.findForList("StorageHeaderMapper.getCheckoutStorageProductByProductID", params);
	}

	/**
	 * Writes the raised quantityIntending of every row collected by checkoutProduct in one mapper
	 * call. A row touched by two lines appears twice, both entries carrying the same final value.
	 */
	private void batchUpdateCheckoutStorageIntending(List<CheckoutStorageProduct> storageProducts,
		String createdBy, Date createdDate) throws Exception {

		HashMap<String, Object> params = new HashMap<>();
		params.put("checkoutStorageProducts", storageProducts);
		params.put("createdBy", createdBy);
		params.put("createdDate", createdDate);
		
		dao.update("StorageHeaderMapper.batchUpdateCheckoutStorageIntending", params);
		
	}

	/**
	 * Inserts the header as given and returns the generated id read back from it. -1 signals
	 * either a null header or a missing id, which callers can test for.
	 */
	@Override
	public int insertStorageHeader(StorageHeader storageHeader) throws Exception {
		if (storageHeader == null) return -1;
		
		dao.save("StorageHeaderMapper.insertStorageHeader", storageHeader);
		
		final Integer id = storageHeader.getStorageID();
		if (id == null) return -1;
		
		return id;
	}

	/**
	 * Turns approved order audits into one outbound document. For each audit it checks cost prices
	 * and status 46, moves the audit header and its details to 48, copies the audit's lines and
	 * reservations onto the new document, fixes prices and adds tracking. The audit link rows are
	 * inserted last, after the loop has stamped each with the storage id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@DBLog(description = "子订单转换为出库单")
	public ResponseResult insertCheckOutStorageHeaderByOrder(StorageHeader storageHeader,
			List<StorageOrderAudit> storageOrderAudits) throws Exception {
	  
		// A null list is rejected before the header is inserted.
		if (storageOrderAudits == null) {
		  
		  throw new Exception("storageOrderAudits is required");
	  }
		
		// createdBy must be a numeric string, since the tracking calls parse it with
		// Integer.valueOf.
		String createdBy = storageHeader.getCreatedBy();
		Date createdDate = storageHeader.getCreatedDate();
		
		String storageCode = RandomCode.generateNoRepeatCode("SO", this::getStorageByID);
		
		storageHeader.setStorageCode(storageCode);
		
		storageHeader.setCheckType("OUT");

		int storageID = insertStorageHeader(storageHeader);
		
		// Tracking event 15 is used for a single audit and 28 when the document gathers several
		// audits.
		int eventMasterID = 15;
		
		if (storageOrderAudits.size() > 1) {
		  
		  eventMasterID = 28;
		}

		for (int i = 0; i<storageOrderAudits.size();i++){

		  StorageOrderAudit storageOrderAudit = storageOrderAudits.get(i);
		  Integer orderAuditID = storageOrderAudit.getOrderAuditID();
		  Integer orderID = storageOrderAudit.getOrderID();
      // Failures mark the current transaction rollback-only and return a 500 result instead of
      // throwing. The header inserted above and earlier audits' changes are then undone when the
      // transaction ends.
      if(orderAuditID == null || orderID == null) {

        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        return new ResponseResult("500", "系统繁忙，请稍后再试");
      }
			storageOrderAudit.setStorageID(storageID);
			storageOrderAudit.setCreatedBy(createdBy);
			storageOrderAudit.setCreatedDate(createdDate);
			storageOrderAudit.setModifyBy(createdBy);
			storageOrderAudit.setModifyDate(createdDate);
			storageOrderAudit.setDeleted(false);

			if (orderAuditDetailService.isNotSettingPriceCostByOrderAuditID(orderAuditID)) {

				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return new ResponseResult("500", "该订单中有商品未设置成本价。");
			}

			// The status check below reads this header through the ForUpdate statement just before
			// the audit is moved to 48.
			OrderAuditHeader orderAuditHeader = orderAuditHeaderService
					.getOrderAuditHeaderByIDForUpdate(orderAuditID);
			
			if (!orderAuditHeader.getStatusID().equals(46)){

				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return new ResponseResult("500", "该订单未审核。");
			}
			
			OrderAuditHeader oad = new OrderAuditHeader();

			oad.setOrderAuditID(orderAuditID);
			oad.setStorageID(storageID);
			oad.setModifyBy(createdBy);
			oad.setModifyDate(createdDate);
			oad.setStatusID(48);
			orderAuditHeaderService.updateOrderAuditHeader(oad);

			orderAuditDetailService
				.updateOrderAuditDetailStatusByOrderAuditID(orderAuditID,
					48, createdBy, createdDate);

			// The order header changes, and an order-level tracking row is added, only once every
			// audit of that order is at 48.
			boolean flag = orderAuditHeaderService.isAllOrderAuditHeaderAuditStatus(orderID,
				48);

			if (flag) {
				OrderHeader oh = new OrderHeader();
				oh.setOrderID(orderID);
				oh.setAuditStatusID(48);
				oh.setOrderStatusID(32);
				oh.setCheckOutStatusID(58);
				oh.setDeliveryStatusID(25);
				oh.setModifyBy(createdBy);
				oh.setModifyDate(createdDate);
				orderHeaderService.updateOrderHeaderSelective(oh);

				// 添加订单跟踪信息
				OrderHeader orderHeader = orderHeaderService.getOrderHeaderBeanByIDInAll(orderID);
				OrderTracking orderTracking = orderTrackingService.setOrderTrackingByOrderHeader(orderHeader,
					createdBy, createdDate, Integer.valueOf(createdBy), eventMasterID);

				// Audit id 0 is used on this order-level record, while the per-audit record below
				// carries the real audit id.
				orderTracking.setOrderAuditID(0);
				
				// Location fields come from the audit's warehouse; city and state must be
				// non-null, as both are converted with toString().
				Warehouse warehouse = warehouseService.getWarehouseByID(orderAuditHeader.getWarehouseID());
				
				orderTracking.setCityID(warehouse.getCityID().toString());
				orderTracking.setStateID(warehouse.getStateID().toString());
				orderTracking.setCountryID(warehouse.getCountryID());

				orderTrackingService.insertOrderTracking(orderTracking);

			}

			// 保存子订单对应的出库单信息。
			List<StorageDetail> storageDetails = orderAuditDetailService
					.getStorageDetailForCheckOutByOrderAuditID(orderAuditID);

			// Each copied line gets the new document id and status 58. createdDate uses a fresh
			// Date per line, while modifyDate uses the header's date.
			for (StorageDetail detail : storageDetails) {
				detail.setStorageID(storageID);
				detail.setStatusID(58);
				detail.setCreatedBy(createdBy);
				detail.setCreatedDate(new Date());
				detail.setModifyBy(createdBy);
				detail.setModifyDate(createdDate);
				detail.setDeleted(false);

			}

			storageDetailService.batchSaveCheckOutStorageDetail(storageDetails);

			// 保存出库单预占对应关系
			List<StorageDetailOut> storageDetailOutList = orderAuditHeaderService
					.getStorageDetailOutInfoByOrderAuditID(orderAuditID);

			// Reservation rows come from the audit. Each is re-pointed to the newly saved line
			// with the same orderAuditDetailID, so the batch save above must already have filled
			// the line ids.
			for (StorageDetailOut item : storageDetailOutList) {

				StorageDetail sd = storageDetails.stream()
					.filter(a -> Objects.equals(a.getOrderAuditDetailID(), item.getOrderAuditDetailID()))
					.findFirst()
					.orElse(null);

				item.setStorageDetailID(sd.getStorageDetailID());
				item.setDeleted(false);
				item.setCreatedBy(createdBy);
				item.setCreatedDate(new Date());
				item.setModifyBy(createdBy);
				item.setModifyDate(new Date());

			}

			storageDetailOutService.batchInsertStorageDetailOut(storageDetailOutList);

			// 更新成本价和币种
			for (StorageDetail sd : storageDetails) {
				// Must follow the StorageDetailOut insert, because the averages are computed from
				// those rows.
				setCheckInPriceAndCurrencyID(sd);
				
				storageDetailService.updateStorageDetailSelective(sd, createdBy);
			}

			OrderHeader orderHeader = orderHeaderService.getOrderHeaderBeanByIDInAll(orderID);
			OrderTracking orderTracking = orderTrackingService.setOrderTrackingByOrderHeader(orderHeader,
					createdBy, createdDate, Integer.valueOf(createdBy),eventMasterID);
			orderTracking.setOrderAuditID(orderAuditID);
			
			Warehouse warehouse = warehouseService.getWarehouseByID(orderAuditHeader.getWarehouseID());
			
			orderTracking.setCityID(warehouse.getCityID().toString());
			orderTracking.setStateID(warehouse.getStateID().toString());
			orderTracking.setCountryID(warehouse.getCountryID());
			
			orderTrackingService.insertOrderTracking(orderTracking);
		}
		
		// Reached only when every audit passed; on an early return these link rows are never
		// inserted.
		storageOrderAuditService.batchInsertStorageOrderAudit(storageOrderAudits);

		return new ResponseResult("200", "保存成功！");
	}


	/**
	 * Inbound codes use the SI prefix and outbound ones SO; both check uniqueness through
	 * getStorageByID.
	 */
	@Override
	public String getStorageCode() throws Exception {

		String storageCode="";

		storageCode=RandomCode.generateNoRepeatCode("SI", this::getStorageByID);

		return storageCode;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getStorageHeaderListPage(Page page) throws Exception {

		List<PageData> pageDatas=(List<PageData>) dao.findForList("StorageHeaderMapper.getStorageHeaderListPage", page);

		return pageDatas;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CheckInReport> getCheckInReportList(Page page) throws Exception {


		List<CheckInReport> checkInReports=(List<CheckInReport>) dao.findForList("StorageHeaderMapper.getCheckInReportList", page);

		return checkInReports;
	}

	@Override
	public PageData getStorageHeaderByID(int storageID) throws Exception {

		PageData pageDatas=(PageData) dao.findForObject("StorageHeaderMapper.getStorageHeaderByID", storageID);

		return pageDatas;
	}

	/**
	 * Confirms an inbound document. Each line's quantity is added to the product's virtual stock
	 * and to its matching inventory row, or a new row is created. The line then moves to status 21
	 * with its inventory id, and afterwards the header moves to 21 too. The linked purchase may
	 * move to 68, and access modes 13 and 15 trigger a sales-return finish or an automatic
	 * processing outbound. Returns the row count of the last line update, or 0 when there are no
	 * lines.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public int updateCheckIn(StorageHeader storageHeader, String createdBy) throws Exception {

		//根据入库单号得到入库明细
		List<PageData> pageDatas = storageDetailService.getStorageDetailProductByStorageID(storageHeader.getStorageID());

		int i = 0;

		for (PageData pd : pageDatas) {

			// Inventory rows are matched on product, warehouse, lot number, expiry date and
			// package type, so a different lot or expiry gets its own row.
			InventoryInfo inventoryInfo = new InventoryInfo();

			inventoryInfo.setProductID(Integer.parseInt(pd.get("product_id").toString()));

			inventoryInfo.setWarehouseID(storageHeader.getWarehouseID());

			inventoryInfo.setLotNumber(pd.getString("lot_number"));

			inventoryInfo.setExpireDate(pd.getStringDate("expire_date"));

			inventoryInfo.setPackageTypeID(Integer.parseInt(pd.get("package_type_id").toString()));

			BigDecimal quantity=new BigDecimal(pd.get("quantity").toString()); //入库数量

			//更新虚拟库存
			PageData product=productService.getProduct(Integer.parseInt(pd.get("product_id").toString()));
			// Virtual stock is read, increased in memory and written back; for example, 50 plus an
			// inbound 20 stores 70. stock_virtual must be present on the product row.
			Product p=new Product();
			p.setProductID(Integer.parseInt(pd.get("product_id").toString()));
			BigDecimal stockVirtual=new BigDecimal(product.get("stock_virtual").toString());
			p.setStockVirtual(stockVirtual.add(quantity));
			productService.updateStockVirtualByProductID(p,createdBy);

			// An existing inventory row receives the quantity in either its damaged or its actual
			// column, depending on is_damaged. A new row starts with that quantity and 0
			// intending.
			PageData pageData = inventoryInfoService.getInventory(inventoryInfo);
			if (pageData != null) {
				//实时库存是否为残次品
				if (pd.get("is_damaged").toString().equals("true")) {
					BigDecimal quantityDamaged =new BigDecimal(pageData.getString("quantity_damaged"));
					inventoryInfo.setQuantityDamaged(quantityDamaged.add(quantity));
				} else {
					BigDecimal quantityActual =new BigDecimal(pageData.get("quantity_actual").toString());
					inventoryInfo.setQuantityActual(quantityActual.add(quantity));
				}
				inventoryInfo.setInventoryID(Integer.parseInt(pageData.get("inventory_id").toString()));
				inventoryInfoService.updateInventoryInfo(inventoryInfo,createdBy);
				inventoryInfo.setInventoryID(pageData.getInteger("inventory_id"));

			} else {
				if (pd.get("is_damaged").toString().equals("true")) {
					inventoryInfo.setQuantityDamaged(quantity);
				} else {
					inventoryInfo.setQuantityActual(quantity);
				}
				inventoryInfo.setQuantityIntending(BigDecimal.ZERO);
				inventoryInfoService.insertInventoryInfo(inventoryInfo,createdBy);

			}

			// Only the id, status 21 and inventory id are set. For a new row, the inventory id
			// depends on the insert having filled it into inventoryInfo.
			StorageDetail storageDetail = new StorageDetail();
			storageDetail.setInventoryID(inventoryInfo.getInventoryID());
			storageDetail.setStorageDetailID(Integer.parseInt(pd.get("storage_detail_id").toString()));
			storageDetail.setStatusID(21);
			i = storageDetailService.updateStorageDetail(storageDetail, createdBy);

		}

		//修改入库单 状态
		StorageHeader sh = new StorageHeader();
		sh.setStorageID(storageHeader.getStorageID());
		sh.setStatusID(21);
		sh.setModifyBy(createdBy);
		sh.setModifyDate(new Date());
		sh.setConfirmDate(new Date());
		// confirmBy is parsed from createdBy, so createdBy must be numeric.
		sh.setConfirmBy(Integer.parseInt(createdBy));
		updateStorageHeader(sh);

		//根据入库单ID查询 采购单ID
		PageData pd=getStorageHeaderByStorageID(storageHeader.getStorageID());
		// The purchase reaches 68 only when every purchase line is fully received and every
		// inbound document of that purchase, this one included, has status 21.
		if (pd.get("purchase_id") != null) {
			//根据采购单ID查询 所有相关入库单状态
			List<PageData> pds = getStorageHeaderStatusIDByPurchaseID(Integer.parseInt(pd.get("purchase_id").toString()));

			//根据采购单ID查询 确定收货数量和实际收货数量
			List<PageData> ps = purchaseService.getProductCheckInList(Integer.parseInt(pd.get("purchase_id").toString()));

			boolean flag=true; //表示全部收货

			for(PageData p:ps){

				BigDecimal quantity =new BigDecimal( p.get("quantity").toString()); //确定收货数量

				BigDecimal quantityIn =BigDecimal.ZERO;  //实际收货数量

				if(p.get("quantity_in")!=null){

					quantityIn=new BigDecimal( p.get("quantity_in").toString());
				}

				if (quantity.compareTo(quantityIn)!=0){

					flag=false;
				}
			}


			// The status loop and the purchase update are skipped when this document had no lines.
			if(pageDatas.size()>0){



				for (PageData p:pds){

					Integer ststusID=Integer.parseInt(p.get("status_id").toString());

					if(!(ststusID==21)){

						flag=false;
						break;
					}
				}

				if(flag){

					PurchaseHeader purchaseHeader=new PurchaseHeader();

					purchaseHeader.setPurchaseID(Integer.parseInt(pd.get("purchase_id").toString()));

					purchaseHeader.setStatusID(68);

					purchaseService.updatePurchaseHeader(purchaseHeader,createdBy);

				}
			}
		}

		// 如果是销售退货单，则保存退货完成状态
		if (storageHeader.getAccessModeID().equals(13)) {

			orderSaleSupportService.saveProductReturnFinishedStatus(storageHeader.getStorageID(), createdBy);
		}
		/*加工出入库*/
		if(storageHeader.getAccessModeID().equals(15)){
			//调用仓库加工出入库逻辑
			List<StorageDetail> storageDetails = new ArrayList<>();
			// Each consolidation row yields an outbound line of check_out_quantity times
			// check_in_quantity in the check-out package type. For example, 2 per unit for 5
			// received units gives 10.
			List<PageData> p=storageDetailService.getProductConsolidationByStorageID(storageHeader.getStorageID());

			for (PageData pds:p){
				StorageDetail storageDetail = new StorageDetail();

				storageDetail.setProductID(Integer.parseInt(pds.get("check_out_product_id").toString()));
				storageDetail.setPackageTypeID(Integer.parseInt(pds.get("check_out_package_type_id").toString()));
				storageDetail.setQuantity((new BigDecimal(pds.get("check_out_quantity").toString()).multiply(new BigDecimal(pds.get("check_in_quantity").toString()))));
				storageDetails.add(storageDetail);
			}

			// The processing outbound uses access mode 18 in the same warehouse, is dated now, and
			// is confirmed immediately after creation.
			StorageHeader s = new StorageHeader();
			s.setAccessModeID(18);
			s.setCheckDate(new Date());
			s.setDeliveryTypeID(0);
			s.setOperationUserID(Integer.parseInt(createdBy));

			int storageID = insertCheckoutStorageHeader(storageHeader.getWarehouseID(), s, storageDetails, createdBy);

			//自动确认出库保存
			saveAutoCheckoutConfirmation(storageID,createdBy,new Date());
		}


		return i;
	}
	/**
	 * Returns the mapper's affected-row count for whatever fields the header carries.
	 */
	@Override
	public int updateStorageHeader(StorageHeader storageHeader) throws Exception {

		return (int) dao.update("StorageHeaderMapper.updateStorageHeader", storageHeader);
	}

	/**
	 * Photos are linked under the header's id and modifyBy, so both must be set; the result is the
	 * header update's row count.
	 */
	@Override
	public int updateCheckOutStorageHeaderAndPhoto(StorageHeader storageHeader,
			List<MultipartFile> multipartFiles) throws Exception {
	
		int rowCount = updateStorageHeader(storageHeader);
		
		int id = storageHeader.getStorageID();
		saveCheckOutPhoto(id, multipartFiles, storageHeader.getModifyBy());
		
		return rowCount;
	}


	@Override
	public PageData getStorageHeaderByPurchaseID(Integer purchaseID) throws Exception {

		PageData pageData=(PageData) dao.findForObject("StorageHeaderMapper.getStorageHeaderByPurchaseID", purchaseID);

		return pageData;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getStorageByPurchaseID(Integer purchaseID) throws Exception {

		List<PageData> pageDatas=(List<PageData>) dao.findForList("StorageHeaderMapper.getStorageByPurchaseID", purchaseID);

		return pageDatas;
	}

	@SuppressWarnings("unchecked")
	@Override
	public HashMap<String, Object> getStorageHeaderByOrderAuditID(int orderAuditID) throws Exception {

		return (HashMap<String, Object>) dao.findForObject("StorageHeaderMapper.getStorageHeaderByOrderAuditID", orderAuditID);
	}

	@Override
	public PageData getStorageHeaderByStorageID(Integer storageID) throws Exception {

		PageData pageData=(PageData) dao.findForObject("StorageHeaderMapper.getStorageHeaderByStorageID", storageID);

		return pageData;
	}


	/**
	 * Serves as the uniqueness probe for code generation. Returns the id of the header holding the
	 * code, found with the InAll query, or -1 when the code is empty or unused.
	 */
	public int getStorageByID(String storageCode) throws Exception {

		if (StringUtils.isEmpty(storageCode)) return -1;

		Integer storageHeaderID = (Integer) dao.findForObject("StorageHeaderMapper.getStorageIDByCodeInAll", storageCode);
		if (storageHeaderID == null) return -1;

		return storageHeaderID;
	}

	/**
	 * A null sum becomes 0.0 so that getHistoryCostPriceByProductID never divides a null.
	 */
	private BigDecimal getAmountByProductID(int productID) throws Exception {


		BigDecimal amount= (BigDecimal) dao.findForObject("StorageHeaderMapper.getAmountByProductID", productID); //到货总价
		if(amount==null){

			return new BigDecimal("0.0");
		}

		return amount;
	}

	private BigDecimal getQuantityByProductID(int productID) throws Exception{

		BigDecimal quantity= (BigDecimal) dao.findForObject("StorageHeaderMapper.getQuantityByProductID", productID); //到货数量
		if (quantity==null){

			return new BigDecimal("0.0");
		}

		return quantity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCheckoutOutStorageListPage(Page p) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getCheckoutOutStorageListPage", p);
	}

	@Override
	public List<CheckOutReport> getCheckOutReportList(Page p) throws Exception {

		return (List<CheckOutReport>) dao.findForList("StorageHeaderMapper.getCheckOutReportList", p);
	}

	/**
	 * Confirms an order-sourced outbound document. After the status check it stores photos and
	 * confirms the detail rows through the mapper. For each linked order whose audits are all at
	 * 49 it updates the order statuses and adds an order-level event 16, then adds one event-16
	 * record per linked audit. Returns false when the header was no longer at status 58, with
	 * rollback already marked; otherwise returns whether any detail row was updated.
	 */
	@Override
	@DBLog(description="订单来源的出库单确认出库")
	public boolean saveCheckoutConfirmationByOrder(StorageHeader storageHeader, List<MultipartFile> photos,
			String createdBy, Date createdDate)
			throws Exception {

		Integer storageID = storageHeader.getStorageID();
		
		boolean status = saveCheckStorageStatusForCheckoutConfirmation(storageHeader);
		if(!status) {
			return status;
		}
		saveCheckOutPhoto(storageID, photos, createdBy);
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("storageID", storageID);
		params.put("modifyBy", createdBy);
		params.put("modifyDate", createdDate);
		
		int count = (int) dao.update("StorageDetailMapper.saveCheckoutConfirmationByOrder", params);

		// Order ids linked to this document through its audit link rows.
		List<Integer> list=storageOrderAuditService.getOrderIDListByStorageID(storageID);

		for (int orderID : list) {
			boolean flag= orderAuditHeaderService.isAllOrderAuditHeaderAuditStatus(orderID, 49);

			//该订单的所有子订单都认为全部出库（包括默认子订单），则修改订单的审核状态、出库、配送状态
			if (flag) {
				OrderHeader oh = new OrderHeader();
				oh.setOrderID(orderID);
				oh.setAuditStatusID(49);
				oh.setOrderStatusID(33);
				oh.setCheckOutStatusID(59);
				oh.setDeliveryStatusID(26);
				oh.setModifyBy(createdBy);
				oh.setModifyDate(createdDate);
				orderHeaderService.updateOrderHeaderSelective(oh);
				
				// 出库完成，修改订单状态，并添加一条订单跟踪记录
				oh = orderHeaderService.getOrderHeaderBeanByIDInAll(orderID);
				OrderTracking ot = orderTrackingService
					.setOrderTrackingByOrderHeader(oh, createdBy, new Date(), Integer.valueOf(createdBy),16);
				
				// Location comes from the warehouse on the passed header, so the caller must
				// include warehouseID.
				Warehouse warehouse = warehouseService.getWarehouseByID(storageHeader.getWarehouseID());
				ot.setCityID(warehouse.getCityID().toString());
				ot.setStateID(warehouse.getStateID().toString());
				ot.setCountryID(warehouse.getCountryID());
			
				orderTrackingService.insertOrderTracking(ot);
			}
		}
		
		// Per-audit records are added after the order-level ones, one per link row, each carrying
		// its audit id.
		List<StorageOrderAudit> storageOrderAuditList =
				storageOrderAuditService.getStorageOrderAuditListByStorageID(storageID);
		
		for (StorageOrderAudit storageOrderAudit : storageOrderAuditList) {
				
			OrderHeader orderHeader = orderHeaderService.getOrderHeaderBeanByIDInAll(storageOrderAudit.getOrderID());
			OrderTracking orderTracking = orderTrackingService.setOrderTrackingByOrderHeader(orderHeader,
				createdBy, new Date(), Integer.valueOf(createdBy),16);
			
			orderTracking.setOrderAuditID(storageOrderAudit.getOrderAuditID());
			
			Warehouse warehouse = warehouseService.getWarehouseByID(storageHeader.getWarehouseID());
			orderTracking.setCityID(warehouse.getCityID().toString());
			orderTracking.setStateID(warehouse.getStateID().toString());
			orderTracking.setCountryID(warehouse.getCountryID());
			
			orderTrackingService.insertOrderTracking(orderTracking);
		}

		return count > 0;
	}
	
	/**
	 * Writes the caller's header first and then rereads it. If the stored status is no longer 58,
	 * the transaction is marked rollback-only so that the write is undone, and false is returned.
	 * The reassignment only changes the local variable; the caller's object keeps its own fields.
	 */
	private boolean saveCheckStorageStatusForCheckoutConfirmation(StorageHeader storageHeader) throws Exception {
		
		final Integer storageID = storageHeader.getStorageID();
		updateStorageHeader(storageHeader);
		
		storageHeader = getStorageHeaderByIDForUpdate(storageID);
		if (!storageHeader.getStatusID().equals(58)) {
			// 已不是待出库：撤销上面对出库单的修改
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		}
		return storageHeader.getStatusID().equals(58);
	}

	/**
	 * Confirms a non-order outbound document. Transfers (mode 10) are refused when the linked
	 * inbound header is deleted, and mode 17 updates the purchase and purchase-return status
	 * before the detail confirmation runs. The mode and refStorageID are read from the caller's
	 * header, not the reread one, so both must be supplied.
	 */
	@Override
	@DBLog(description="出库单确认出库")
	public ResponseResult saveCheckoutConfirmation(StorageHeader storageHeader, List<MultipartFile> photos,
			String createdBy, Date createdDate)
			throws Exception {

		final Integer storageID = storageHeader.getStorageID();
		
		boolean status = saveCheckStorageStatusForCheckoutConfirmation(storageHeader);
		if(!status) {
			return new ResponseResult("500", "系统繁忙，请稍后再试");
		}
		
		saveCheckOutPhoto(storageID, photos, createdBy);
		
		if(storageHeader.getAccessModeID().equals(10)) {
			
			// The linked inbound header is reread. A deleted one aborts with rollback, undoing the
			// header write and the photo rows stored above.
			StorageHeader transferInstorageHeader = getStorageHeaderByIDForUpdate(storageHeader.getRefStorageID());
			
			if (transferInstorageHeader.getDeleted()) {
				
				TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
				return new ResponseResult("500", "该出库单对应的移库入库单已经取消，不能出库。");
			}
		}else if(storageHeader.getAccessModeID().equals(17)){
			
			//更新采购单和采退单状态
			purchaseReturnService.updatePurchaseAndPurchaseReturnStatus(storageID, createdBy);
		}
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("storageID", storageID);
		params.put("modifyBy", createdBy);
		params.put("modifyDate", createdDate);
		
		dao.update("StorageDetailMapper.saveCheckoutConfirmation", params);

		return new ResponseResult("200", "保存成功！");
	}
	/**
	 * 自动确认出库
	 */
	@Override
	public ResponseResult saveAutoCheckoutConfirmation(int storageID, String createdBy, Date createdDate)
			throws Exception {

		getStorageHeaderByIDForUpdate(storageID);

		// Runs the same detail confirmation statement as manual confirmation, without photos or
		// access-mode handling; used right after a processing outbound is created.
		HashMap<String, Object> params = new HashMap<>();
		params.put("storageID", storageID);
		params.put("modifyBy", createdBy);
		params.put("modifyDate", createdDate);

		dao.update("StorageDetailMapper.saveCheckoutConfirmation", params);

		return new ResponseResult("200", "保存成功！");
	}


	/**
	 * Reads a StorageHeader bean through the ForUpdate statement; the confirmation and
	 * cancellation paths use it to reread the status before deciding.
	 */
	@Override
	public StorageHeader getStorageHeaderByIDForUpdate(int storageID) throws Exception {

		return (StorageHeader) dao.findForObject("StorageHeaderMapper.getStorageHeaderByIDForUpdate", storageID);
	}

	@Override
	public StorageHeader getStorageHeader(int storageID) throws Exception {

		return (StorageHeader) dao.findForObject("StorageHeaderMapper.getStorageHeader", storageID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public HashMap<String, Object> getCheckoutStorageHeaderInfoByID(int checkoutStorageID) throws Exception {

		return (HashMap<String, Object>) dao.findForObject("StorageHeaderMapper.getCheckoutStorageHeaderInfoByID", checkoutStorageID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCheckoutStorageProductInfoListPage(Page p) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getCheckoutStorageProductInfoListPage", p);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCheckoutStorageOutProductInfoListPage(Page p) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getCheckoutStorageOutProductInfoListPage", p);
	}
	
	/**
	 * Cancels an outbound document still at status 58 in the given warehouse. Transfers whose
	 * inbound side is already at 21 cannot be cancelled, and mode 17 first updates the
	 * purchase-return status. Order-linked documents also remove their sending-out tracking and
	 * use the order-specific cancel statement. The refusals happen before any write, so they
	 * return without marking rollback.
	 */
	@Override
	@DBLog(description="取消出库单")
	public ResponseResult saveCancelCheckoutStorage(int storageID, int warehouseID, String createBy, Date createdDate)
			throws Exception {

		StorageHeader storageHeader = getStorageHeaderByIDForUpdate(storageID);
		
		// The Integer is unboxed against the int, so this compares values rather than references.
		if (storageHeader.getWarehouseID() != warehouseID) {
			
			return new ResponseResult("500", "系统繁忙，请稍后再试");
		}
		
		if (storageHeader.getStatusID() != 58) {
			
			return new ResponseResult("500", "系统繁忙，请稍后再试");
		}
		
		// 如果是移库出库单，验证入库单状态，如果已入库，则不能取消出库。
		if(storageHeader.getAccessModeID().equals(10)) {
			
			// The transfer's inbound header is reread; once it has reached status 21, cancellation
			// is refused.
			StorageHeader transferInStorageHeader = getStorageHeaderByIDForUpdate(storageHeader.getRefStorageID());
			
			if (transferInStorageHeader.getStatusID().equals(21)) {
				
				return new ResponseResult("500", "该出库单对应的移库入库单已经入库，不能取消。");
			}
		}else if(storageHeader.getAccessModeID().equals(17)){
			
			//更新采退状态
			purchaseReturnService.updatePurchaseReturnStatus(storageID,createBy);
		}
	
		HashMap<String, Object> params = new HashMap<>();
		params.put("storageID", storageID);
		params.put("warehouseID", warehouseID);
		params.put("createBy", createBy);
		params.put("createdDate", createdDate);
		
		// Order-linked documents take this branch and return from it, so the plain cancel
		// statement below runs only for documents without audits.
		if(storageOrderAuditService.hasOrderAuditByStorageID(storageID)) {
			
			deleteSendingOutOrderTrackingByStorageID(createBy, createdDate, storageID);
			
			dao.update("StorageHeaderMapper.cancelStorageByOrder", params);
			
			return new ResponseResult("200", "保存成功！");
		}
		
		dao.update("StorageHeaderMapper.cancelStorage", params);

		return new ResponseResult("200", "保存成功！");
	}
	
	/**
	 * Reverses an outbound document already at status 59 in the given warehouse. Order-linked
	 * documents first delete event-16 tracking per audit and per order, then run the
	 * order-specific cancel. Other documents update purchase and return status for mode 17 and run
	 * the plain cancel. A zero row count from either statement falls through to the 500 result.
	 */
	@Override
	@DBLog(description="取消已经出库的出库单")
	public ResponseResult saveCancelCheckOutedStorage(int storageID, int warehouseID, String createdBy, Date createdDate)
			throws Exception {

		StorageHeader storageHeader = getStorageHeaderByIDForUpdate(storageID);
		
		if (storageHeader.getWarehouseID() != warehouseID) {
			
			return new ResponseResult("500", "系统繁忙，请稍后再试");
		}
		
		if (storageHeader.getStatusID() != 59) {
			
			return new ResponseResult("500", "系统繁忙，请稍后再试");
		}
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("storageID", storageID);
		params.put("warehouseID", warehouseID);
		params.put("modifyBy", createdBy);
		params.put("modifyDate", createdDate);

		if(storageOrderAuditService.hasOrderAuditByStorageID(storageID)) {
			
			List<StorageOrderAudit> storageOrderAuditList =
    			storageOrderAuditService.getStorageOrderAuditListByStorageID(storageID);
			
			for (StorageOrderAudit storageOrderAudit : storageOrderAuditList) {
				
				// Two deletions per link: one keyed by audit id and one by order id, both for
				// event 16.
				orderTrackingService.deleteOrderTrackingByEvent(storageOrderAudit.getOrderAuditID(),
						16, createdBy, createdDate);
				
				orderTrackingService.deleteOrderTrackingByEventMasterStatus(storageOrderAudit.getOrderID(),
						16, createdBy, createdDate);
			}
			
			int rowCount = (int) dao.update("StorageDetailMapper.saveCancelCheckOutedStorageByOrder", params);
			if(rowCount > 0) {
				return new ResponseResult("200", "保存成功！");
			}
			
		}else {
			
			// 采退出库单取消已出库
			if (storageHeader.getAccessModeID().equals(17)) {
				purchaseReturnService.updatePurchaseAndReturnStatus(storageID, createdBy);
			}
			
			int rowCount = (int) dao.update("StorageDetailMapper.saveCancelCheckOutedStorage", params);
			if(rowCount > 0) {
				return new ResponseResult("200", "保存成功！");
			}
			
		}

		return new ResponseResult("500", "系统繁忙，请稍后再试");
	}
	
	
	/**
	 * Runs the tracking removal as an update statement keyed by storage id and stamped with the
	 * modifier and date; returns the affected row count.
	 */
	private int deleteSendingOutOrderTrackingByStorageID(String modifyBy, Date modifyDate, int storageID)
			throws Exception {
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("modifyBy", modifyBy);
		params.put("modifyDate", modifyDate);
		params.put("storageID", storageID);
		
		return (int) dao.update("StorageHeaderMapper.deleteSendingOutOrderTrackingByStorageID", params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public HashMap<String, Object> getCheckoutStorageByID(int storageID) throws Exception {

		return (HashMap<String, Object>) dao.findForObject("StorageHeaderMapper.getCheckoutStorageByID", storageID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getOrderInfoListPageByStorageID(Page p) throws Exception {
	
		return (List<PageData>) dao.findForList("StorageHeaderMapper.getOrderInfoListPageByStorageID", p);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrderDetailProductInfo> getCheckoutProductListByStorageIDByOrder(int storageID) throws Exception {

		return (List<OrderDetailProductInfo>) dao
				.findForList("StorageHeaderMapper.getCheckoutProductListByStorageIDByOrder", storageID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrderDetailProductInfo> getCheckoutProductListByStorageID(int storageID) throws Exception {

		return (List<OrderDetailProductInfo>) dao.findForList("StorageHeaderMapper.getCheckoutProductListByStorageID", storageID);
	}

	/**
	 * Returns the warehouse's remaining quantity for the product from one mapper query, or 0.0
	 * when the query yields null.
	 */
	@Override
	public BigDecimal getStorageLeft(int warehouseID, int productID,BigDecimal quantity) throws Exception {

		HashMap<String,Object> params = new HashMap<>();
		params.put("productID",productID);
		params.put("warehouseID",warehouseID);
		
		BigDecimal quantityLeft = (BigDecimal) dao.findForObject("StorageHeaderMapper.getQuantityLeftByProductIDAndWarehouseID",
		    params);
		if(quantityLeft==null){

			quantityLeft = new BigDecimal("0.0");
		}
		return quantityLeft;
	}

	/**
	 * Removes the product's lines from the document through one mapper update keyed by storage id
	 * and product id; returns the affected row count.
	 */
	@Override
	@DBLog(description="出库单删除商品")
	public int deleteCheckoutProductByStorageID(int storageID, int productID, String createdBy, Date createdDate)
			throws Exception {

		HashMap<String, Object> params = new HashMap<>();
		params.put("storageID", storageID);
		params.put("productID", productID);
		params.put("createdBy", createdBy);
		params.put("createdDate", createdDate);
		
		int row = (int) dao.update("StorageHeaderMapper.deleteCheckoutProductByStorageID", params);
		
		return row;
	}

	/**
	 * Edits a line by deleting the product's lines and adding it again, so the new quantity is
	 * allocated afresh. storageDetail must carry storageID, productID, createdBy and createdDate;
	 * the first two are unboxed to int.
	 */
	@Override
	public void updateCheckoutProductByStorageID(int warehouseID, StorageDetail storageDetail) throws Exception {

		int storageID = storageDetail.getStorageID();
		int productID = storageDetail.getProductID();
		
		String createdBy = storageDetail.getCreatedBy();
		Date createdDate = storageDetail.getCreatedDate();
		
		deleteCheckoutProductByStorageID(storageID, productID, createdBy, createdDate);

		insertCheckoutProductByStorageID(warehouseID, storageDetail);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getStorageHeaderToPurchaseListPage(Page page) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getStorageHeaderToPurchaseListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CheckInPurchase> getCheckInPurchaseList(Page page) throws Exception {

		return (List<CheckInPurchase>) dao.findForList("StorageHeaderMapper.getCheckInPurchaseList", page);
	}

	@Override
	@DBLog(description="删除入库单")
	public int deleteStorageHeader(Integer storageID) throws Exception {
		return (int) dao.update("StorageHeaderMapper.deleteStorageHeader", storageID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getStorageHeaderStatusIDByPurchaseID(int purchaseID) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getStorageHeaderStatusIDByPurchaseID", purchaseID);
	}


	/**
	 * A null sum is returned as zero, so callers can add to the result directly.
	 */
	@Override
	public BigDecimal getStorageQuantityByTime(PageData pd) throws Exception {

		BigDecimal b=(BigDecimal) dao.findForObject("StorageHeaderMapper.getStorageQuantityByTime", pd);

		if(b==null){

			return new BigDecimal(BigInteger.ZERO);
		}else {

			return b;
		}

	}

	/**
	 * Builds dashboard data for a window of days. days 0 means today only, compared against
	 * yesterday. Otherwise, for 7 days the window runs from 6 days ago to today, and lastEnd is 13
	 * days ago. Returns the SKU count, its growth rate, an inventory SKU quantity and two per-day
	 * amount lists for inbound and outbound.
	 */
	@Override
	public Map<String, Object> getStorageChartAndOtherMsg(Integer days,PageData pd) throws Exception {

		Map<String,Object> map=new HashMap<>();

		String start=null;

		String end=null;

		String lastEnd=null;

		if(days==0){

			start= DateUtil.getDay();

			end= DateUtil.getDay();

			lastEnd= DateUtil.getBeforeDayDate(1);
		}else {

			start= DateUtil.getBeforeDayDate(days-1);

			end= DateUtil.getBeforeDayDate(0);

			lastEnd= DateUtil.getBeforeDayDate(days*2-1);
		}

		// pd is mutated in order. The current SKU count is queried with only end added, the
		// previous count after start is also added, so the two calls differ by the start filter.
		pd.put("end",end);

		BigDecimal nowSKU= productService.getProductCountByTime(pd);

		pd.put("start",start);

		BigDecimal lastSKU=productService.getProductCountByTime(pd);

		// Growth rate in percent: 120 now against 100 before gives 20/100 = 0.2000, times 100 =
		// 20.0000. A zero base yields 100 instead of dividing by zero.
		if (lastSKU.compareTo(BigDecimal.ZERO)==0){

			map.put("SKUCountRate",100);
		}else {

			map.put("SKUCountRate",(nowSKU.subtract(lastSKU)).divide(lastSKU,4,RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
		}

		map.put("SKUCount",nowSKU);

		// Two separate day lists from start to end. The first receives inbound amounts and the
		// second outbound amounts, matched on the time string; days without records get no amount
		// key.
		List<PageData> data1= DateUtil.getDatesBetweenTwoDate(start,end);
		List<PageData> data2= DateUtil.getDatesBetweenTwoDate(start,end);

		pd.put("checkType","IN");
		List<PageData> storagesIN = getStorageChart(pd);

		pd.put("checkType","OUT");
		List<PageData> storagesOut = getStorageChart(pd);

		for (PageData da1:data1){

			for (PageData p1:storagesIN){

				if (p1.getString("time").equals(da1.getString("time"))){

					da1.put("amount",new BigDecimal(p1.get("amount").toString()));
				}
			}
		}

		for (PageData da2:data2){

			for (PageData p2:storagesOut){

				if (p2.getString("time").equals(da2.getString("time"))){

					da2.put("amount",new BigDecimal(p2.get("amount").toString()));
				}
			}
		}

		BigDecimal inventoryInfo=inventoryInfoService.getSKUQuantityInInventory(pd);

		pd.put("lastEnd",lastEnd);

		map.put("inventoryInfo",inventoryInfo);
		map.put("data1",data1);
		map.put("data2",data2);

		return map;
	}

	/**
	 * Runs the same ranking query twice on pd, switching checkType from IN to OUT, so pd is left
	 * holding OUT afterwards.
	 */
	@Override
	public Map<String, Object> getStorageRankTopTen(PageData pd) throws Exception {

		Map<String,Object> map=new HashMap<>();

		pd.put("checkType","IN");
		List<PageData> in=(List<PageData>) dao.findForList("StorageHeaderMapper.getStorageRankTopTen", pd);

		pd.put("checkType","OUT");
		List<PageData> out=(List<PageData>) dao.findForList("StorageHeaderMapper.getStorageRankTopTen", pd);

		map.put("in",in);
		map.put("out",out);

		return map;
	}

	@Override
	public List<CheckOutHeader> getStorageHeaderByIDToPrintPDF(Integer storageID) throws Exception {

		return (List<CheckOutHeader>) dao.findForList("StorageHeaderMapper.getStorageHeaderByIDToPrintPDF", storageID);
	}

	/**
	 * balanceTypeID must be present in the page's parameters. 1 lists OUT documents at status 59,
	 * 2 lists IN documents at status 21, and any other value returns null.
	 */
	@Override
	public List<PageData> getStorageHeaderByCheckType(Page page) throws Exception {

		Integer balanceTypeID=Integer.valueOf(page.getPd().get("balanceTypeID").toString());

		List<PageData> list=null;

		switch (balanceTypeID){

			case 1://出库单权责发生制
				list=getCheckOutStorageHeaderListPage(page);
				break;
			case 2://入库单权责发生制
				list=getCheckInStorageHeaderListPage(page);
				break;
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<CheckInHeader> getCheckInStorageHeaderToPDF(Integer storageID) throws Exception {

		return (List<CheckInHeader>) dao.findForList("StorageHeaderMapper.getCheckInStorageHeaderToPDF", storageID);
	}

	/**
	 * One query per id, in array order; an id with no match adds null to the result.
	 */
	@Override
	public List<CheckOutHeader> getStorageHeaderByIDSToPrintPDF(Integer[] storageIDs) throws Exception {

		List<CheckOutHeader> coh=new ArrayList<>();

		for (int i=0;i<storageIDs.length;i++){

			CheckOutHeader checkOutHeader= (CheckOutHeader) dao.findForObject("StorageHeaderMapper.getStorageHeaderByIDToPrintPDF", storageIDs[i]);

			coh.add(checkOutHeader);
		}

		return coh;
	}

	/**
	 * The filter is set on the Page's own parameter map, so the Page passed in still carries these
	 * values afterwards.
	 */
	@SuppressWarnings("unchecked")
	private List<PageData> getCheckInStorageHeaderListPage(Page page) throws Exception {

		PageData pd=page.getPd();

		pd.put("checkType","IN");
		pd.put("statusID",21);

		return getStorageHeaderListPageByCheckType(page);
	}

	@SuppressWarnings("unchecked")
	private List<PageData> getCheckOutStorageHeaderListPage(Page page) throws Exception {

		PageData pd=page.getPd();
		pd.put("checkType","OUT");
		pd.put("statusID",59);


		return getStorageHeaderListPageByCheckType(page);
	}

	@SuppressWarnings("unchecked")
	private List<PageData> getStorageHeaderListPageByCheckType(Page page) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getStorageHeaderListPageByCheckType", page);
	}

	/**
	 * Returns per-day amounts with a time key, filtered by the checkType and date range already
	 * placed in pd.
	 */
	@SuppressWarnings("unchecked")
	private List<PageData> getStorageChart(PageData pd) throws Exception {

		return (List<PageData>) dao.findForList("StorageHeaderMapper.getStorageChart", pd);
	}

}
