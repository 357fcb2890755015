/*
 * Creates inventory adjustment headers with unique "AJ" codes, reads them per warehouse, and
 * confirms an adjustment from stock-check results. Confirming turns each input row into a detail
 * update according to its adjust mode, gathers inbound, outbound and damaged transfer-out storage
 * lines, posts each non-empty group through StorageHeaderService, and marks the details 41 through
 * InvAdjustDetailService. It then closes the header (41), along with any linked stock-check header
 * (38), once every detail of that adjustment reads 41.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.AdjustInventory;
import com.pririno.bean.warehouse.InvAdjustDetail;
import com.pririno.bean.warehouse.InvAdjustHeader;
import com.pririno.bean.warehouse.InvCheckHeader;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.WarehouseService;
import com.pririno.service.warehouse.InvAdjustDetailService;
import com.pririno.service.warehouse.InvAdjustHeaderService;
import com.pririno.service.warehouse.InvCheckHeaderService;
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
 * 实现类：库存调整主表
 */
@Service
public class InvAdjustHeaderServiceImpl implements InvAdjustHeaderService {
	@Resource
	private DaoSupport dao;
	@Resource
	private WarehouseService warehouseService;
	@Resource
	private InvAdjustDetailService invAdjustDetailService;
	@Resource
	private StorageHeaderService storageHeaderService;
	@Resource
	private InvCheckHeaderService invCheckHeaderService;

	/*
	 * 生产新的调整编码，并且判断这个编码是否存在，一定保证唯一
	 */
	@Override
	public String getInvAdjustCode() throws Exception {
		String invAdjustCode = "";
		// getInvAdjustID is the existence check for candidate codes: -1 when unused, the existing
		// ID otherwise.
		invAdjustCode = RandomCode.generateNoRepeatCode("AJ", this::getInvAdjustID);

		return invAdjustCode;
	}

	// 判断InvAdjustCode是否存在，如果重复，返回有效ID，如果不存在，返回-1
	public int getInvAdjustID(String invAdjustCode) throws Exception {
		// 如果code为空
		if (StringUtils.isEmpty(invAdjustCode)) {
			return -1;
		}

		// Only the code is passed, so this lookup is not limited to the user's warehouse the way
		// getAdjustHeaderByID is.
		Integer invAdjustID = (Integer) dao.findForObject("InvAdjustHeaderMapper.getInvAdjustIDByCodeInAll",
				invAdjustCode);
		if (invAdjustID == null) {
			return -1;
		}
		return invAdjustID;

	}

	/** 保存库调整单主表 */
	@DBLog(description = "新建调整单主表")
	@Override
	public int insertAdjust(InvAdjustHeader invAdjustHeader, SystemUser systemUser) throws Exception {

		// The warehouse comes from the user, and status 40 matches the starting status that
		// InvAdjustDetailServiceImpl gives detail rows.
		invAdjustHeader.setInvAdjustCode(getInvAdjustCode());
		invAdjustHeader.setCreatedBy(systemUser.getSystemUserID().toString());// 创建人
		invAdjustHeader.setCreatedDate(new Date());// 创建日期
		invAdjustHeader.setWarehouseID(systemUser.getWarehouseID());// 商户ID
		invAdjustHeader.setAdjustDate(new Date());// 调整日期
		invAdjustHeader.setStatusID(40); // 未调整
		invAdjustHeader.setItemOwnerID(0);// 货主
		int i = (int) dao.save("InvAdjustHeaderMapper.insertAdjust", invAdjustHeader);
		return i;
	}

	/** 查询调整列表 */
	@Override
	public List<PageData> getInvAdjustListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("InvAdjustHeaderMapper.getInvAdjustListPage", page);
	}

	/** 根据invAdjustID查询明细 */
	@Override
	public PageData getAdjustHeaderByID(InvAdjustHeader invAdjustHeader, SystemUser systemUser) throws Exception {
		// The caller's header object is changed: its warehouse ID is overwritten with the user's,
		// which limits the lookup to that warehouse.
		invAdjustHeader.setWarehouseID(systemUser.getWarehouseID());// 商户ID
		return (PageData) dao.findForObject("InvAdjustHeaderMapper.getAdjustHeaderByID", invAdjustHeader);

	}

	// 获得所有库存调整方式
	@Override
	public List<PageData> getInvAdjustModes() throws Exception {
		// The query takes no parameter, so null is passed.
		return (List<PageData>) dao.findForList("InvAdjustHeaderMapper.getInvAdjustModes", null);
	}

	/**
	 * 库存盘点点击确认调时，进行调整库存
	 */
	@DBLog(description = "库存盘点确认")
	@Override
	public int updateAdjustInventory(List<AdjustInventory> adjustInventories, SystemUser systemUser) throws Exception {
		// 用来保存所有要修改的调整子表
		List<InvAdjustDetail> invAdjustDetails = new ArrayList<InvAdjustDetail>();
		// 用来保存所有要新增的入库明细表
		List<StorageDetail> storageDetails = new ArrayList<StorageDetail>();// 新入库
		// 用来保存所有要新增的出库明细表
		List<StorageDetail> storageOutDetails = new ArrayList<StorageDetail>();// 出库
		// 用来保存所有要新增的实物或残品入库明细表
		List<StorageDetail> storageActualOrStacksDetails = new ArrayList<StorageDetail>();
		// 用来保存所有要新增的残品出库明细表
		List<StorageDetail> transferStorageOutDetails = new ArrayList<StorageDetail>();

		// Each row must carry its detail ID and adjust mode; the mode decides which quantities are
		// recomputed and which storage list gets a line.
		for (AdjustInventory ai : adjustInventories) {
			// ***************************创建调整子表编辑语句*******************************
			InvAdjustDetail invAdjustDetail = new InvAdjustDetail();
			invAdjustDetail.setInvAdjustDetailID(ai.getInvAdjustDetailID());
			
			// 调整方式
			invAdjustDetail.setAdjustModeID(ai.getAdjustModeID());
			// Modes other than 1, 2 and 5 match no case, so their detail keeps only ID, mode and
			// remark, with quantities left unset and no storage line made.
			switch (ai.getAdjustModeID()) {
			case 1: // 新增及入库
				invAdjustDetail.setQuantityAdjust(ai.getQuantityAdjust());

				// Mode 1 adds to the actual quantity: actual 10 and adjust 3 give 13 after, with
				// damaged stock unchanged.
				invAdjustDetail.setQuantityAfter(ai.getQuantityActual().add(ai.getQuantityAdjust()));
				invAdjustDetail.setQuantityDamagedAdjust(BigDecimal.ZERO);
				invAdjustDetail.setQuantityDamagedAfter(ai.getQuantityDamaged());

				StorageDetail storageDetail = new StorageDetail();
				storageDetail.setProductID(ai.getProductID());
				storageDetail.setLotNumber(ai.getLotNumber());
				storageDetail.setQuantity(ai.getQuantityAdjust());
				storageDetail.setPackageTypeID(ai.getPackageTypeID());
				storageDetail.setStatusID(20);
				storageDetail.setRemark(ai.getRemark());
				storageDetail.setPrice(BigDecimal.ZERO);
				
				storageDetails.add(storageDetail);
				break;
			case 2: // 出库
				invAdjustDetail.setQuantityAdjust(ai.getQuantityAdjust());

				// Mode 2 subtracts from the check quantity instead: check 10 and adjust 4 give 6
				// after.
				invAdjustDetail.setQuantityAfter(ai.getQuantityCheck().subtract(ai.getQuantityAdjust()));
				invAdjustDetail.setQuantityDamagedAdjust(BigDecimal.ZERO);
				invAdjustDetail.setQuantityDamagedAfter(ai.getQuantityDamaged());

				StorageDetail storageOutDetail = new StorageDetail();
				storageOutDetail.setProductID(ai.getProductID());
				storageOutDetail.setQuantity(ai.getQuantityAdjust());
				storageOutDetail.setPackageTypeID(ai.getPackageTypeID());
				storageOutDetails.add(storageOutDetail);
				break;
			case 5: // 转残品
				invAdjustDetail.setQuantityAdjust(ai.getQuantityAdjust());

				// Mode 5 moves the amount from good to damaged stock: check 10, damaged 1 and
				// adjust 2 give 8 after and 3 damaged after, and the same 2 leave the warehouse as
				// a transfer line.
				invAdjustDetail.setQuantityAfter(ai.getQuantityCheck().subtract(ai.getQuantityAdjust()));
				invAdjustDetail.setQuantityDamagedAdjust(ai.getQuantityAdjust());
				invAdjustDetail.setQuantityDamagedAfter(ai.getQuantityDamaged().add(ai.getQuantityAdjust()));
				//残品出库
				StorageDetail transferStorageOutDetail = new StorageDetail();
				transferStorageOutDetail.setProductID(ai.getProductID());
				transferStorageOutDetail.setQuantity(ai.getQuantityAdjust());
				transferStorageOutDetail.setPackageTypeID(ai.getPackageTypeID());
				transferStorageOutDetails.add(transferStorageOutDetail);
				break;
			}
			
			invAdjustDetail.setRemark(ai.getRemark());
			invAdjustDetails.add(invAdjustDetail);
		}
		// *************************************入库*************************************
		if (storageDetails.size() > 0) {
			// One inbound header holds all mode-1 lines, and the storage service is called only
			// when at least one such line exists.
			StorageHeader storageHeader = new StorageHeader();
			storageHeader.setAccessModeID(16);
			storageHeader.setWarehouseID(systemUser.getWarehouseID());
			storageHeader.setCheckDate(new Date());
			storageHeader.setEstimateDate(new Date());
			storageHeaderService.insertStorageHeader(storageHeader, storageDetails,
					systemUser.getSystemUserID().toString());
		}

		// **********************************出库*************************************************
		if (storageOutDetails.size() > 0) {// 出库
			StorageHeader storageOutHeader = new StorageHeader();
			storageOutHeader.setAccessModeID(9);
			storageOutHeader.setCheckDate(new Date());
			storageOutHeader.setDeliveryTypeID(0);// 物流方式ID
			storageOutHeader.setOperationUserID(systemUser.getSystemUserID()); // 操作人ID
			// The outbound header has no warehouse set; the user's warehouse is passed as the
			// first argument instead.
			storageHeaderService.insertCheckoutStorageHeader(systemUser.getWarehouseID(), storageOutHeader,
					storageOutDetails, systemUser.getSystemUserID().toString());
		}
		// *********************************残品出库**********************************************
		if (transferStorageOutDetails.size() > 0) {// 出库
			StorageHeader transferStorageOutHeader = new StorageHeader();
			transferStorageOutHeader.setTransferToWarehouseID(33);// 中央残品库ID
			transferStorageOutHeader.setAccessModeID(10);//转仓库出库
			transferStorageOutHeader.setCheckDate(new Date());
			transferStorageOutHeader.setDeliveryTypeID(0);// 物流方式ID
			transferStorageOutHeader.setOperationUserID(systemUser.getSystemUserID()); // 操作人ID
			// Damaged stock leaves the user's warehouse through the same checkout call as plain
			// outbound, with the transfer target fixed on the header.
			storageHeaderService.insertCheckoutStorageHeader(systemUser.getWarehouseID(), transferStorageOutHeader,
					transferStorageOutDetails, systemUser.getSystemUserID().toString());
		}
		// **************修改库存子表**************************************//
		int i = invAdjustDetailService.updateAdjustDetail(invAdjustDetails, systemUser);
		// **************修改库存主表**************************************//
		// 判断所有调整子表都已修改完毕
		List<PageData> pageDatas = invAdjustDetailService
				.getinvAdjustDetailByAdjustID(adjustInventories.get(0).getInvAdjustID());

		// 判断是不是都调整完了
		boolean flag = true;
		// Statuses are read after updateAdjustDetail has written 41, so rows confirmed in this
		// call count, and any row still at 40 keeps the header open. With no detail rows at all,
		// the flag stays true.
		for (PageData pd : pageDatas) {
			// Each status_id must be present, since its string form is parsed as an integer.
			Integer statusID = Integer.parseInt(pd.get("status_id").toString());
			if (statusID != 41) {
				flag = false;
				break;
			}

		}
		if (flag) {
			InvAdjustHeader invAdjustHeader = new InvAdjustHeader();
			// Only the first row's adjust ID is used here and in the query above, so all rows must
			// belong to one adjustment and the list must be non-empty, or get(0) throws.
			invAdjustHeader.setInvAdjustID(adjustInventories.get(0).getInvAdjustID());
			PageData pd = getAdjustHeaderByID(invAdjustHeader, systemUser);
			// 查看盘点主表是否存在
			// 回写盘点主表为调整完成
			if (pd.get("inv_check_id") != null) {
				// A null inv_check_id skips the stock-check update, and the adjustment header is
				// still closed below.
				InvCheckHeader inch = new InvCheckHeader();
				inch.setInvCheckID(Integer.parseInt(pd.get("inv_check_id").toString()));
				inch.setStatusID(38);// 认货状态 调整完成
				invCheckHeaderService.updateInventoryCheckHeader(inch, systemUser);
			}

			// 把调整状态改为完成
			InvAdjustHeader iah = new InvAdjustHeader();
			iah.setInvAdjustID(adjustInventories.get(0).getInvAdjustID());
			iah.setStatusID(41);
			updateInvAdjustHeader(iah, systemUser);
		}
		// The result is the count from the last detail update, not a total across rows.
		return i;
	}

	// 修改主表
	@Override
	public int updateInvAdjustHeader(InvAdjustHeader invAdjustHeader, SystemUser systemUser) throws Exception {
		// Every header update is stamped with the user as modifier and the current time, so
		// updateAdjustInventory sets only the ID and status.
		invAdjustHeader.setModifyBy(systemUser.getSystemUserID().toString());// 最近修改者
		invAdjustHeader.setModifyDate(new Date());// 最近修改时间
		int i = (int) dao.update("InvAdjustHeaderMapper.updateInvAdjustHeader", invAdjustHeader);
		return i;
	}

	//根据盘点主表ID查询调整主表ID
	@Override
	public int getInvAdjustIDByInvCheckID(Integer invCheckID) throws Exception {
		Integer invAdjustID = (Integer) dao.findForObject("InvAdjustHeaderMapper.getInvAdjustIDByInvCheckID", invCheckID);
		if (invAdjustID == null) {
			// No linked adjustment returns 0 here, unlike the -1 used by getInvAdjustID.
			return 0;
		}
		return invAdjustID;
	}
}
