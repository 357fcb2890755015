/*
 * Writes and reads the detail rows of an inventory adjustment. Inserting stamps each row with
 * creator, time and status 40; updating stamps modifier, time and status 41, which is the value
 * InvAdjustHeaderServiceImpl checks on every detail before closing the adjustment. The remaining
 * methods pass a page or ID straight to a mapper query.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.InvAdjustExcel;
import com.pririno.bean.warehouse.InvAdjustDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.WarehouseService;
import com.pririno.service.warehouse.InvAdjustDetailService;
import com.pririno.service.warehouse.InvCheckHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 实现类：库存调整明细
 */
@Service
public class InvAdjustDetailServiceImpl implements InvAdjustDetailService {
	@Resource
	private DaoSupport dao;
	@Resource
	private InvCheckHeaderService invCheckHeaderService;
	@Resource
	private WarehouseService warehouseService;

	/** 保存库调整明细 */
	@Override
	@DBLog(description = "新建调整单子表")
	public int insertInvAdjustDetail(List<InvAdjustDetail> invAdjustDetails, SystemUser systemUser) throws Exception {
		// Only the last save's result is kept, so the return reflects one row, and an empty list
		// returns 0.
		int i = 0;
		for (InvAdjustDetail iad : invAdjustDetails) {
			// systemUser and its ID must be non-null; the ID is stored as a string.
			iad.setCreatedBy(systemUser.getSystemUserID().toString());
			iad.setCreatedDate(new Date());
			iad.setStatusID(40); // 未调整
			i = (int) dao.save("InvAdjustDetailMapper.insertInvAdjustDetail", iad);
		}
		return i;
	}

	/** 根据调整ID查询调整明细 */
	@Override
	public List<PageData> getinvAdjustDetailByAdjustID(int invAdjustID) throws Exception {
		return (List<PageData>) dao.findForList("InvAdjustDetailMapper.getinvAdjustDetailByAdjustID", invAdjustID);
	}

	/** 库存调整子表---修改 */
	@Override
	@DBLog(description = "修改调整单子表")
	public int updateAdjustDetail(List<InvAdjustDetail> invAdjustDetails, SystemUser systemUser) throws Exception {
		// As with the insert, the return is the last update's count, or 0 for an empty list.
		int i = 0;
		for (InvAdjustDetail iad : invAdjustDetails) {
			// Every row passed in is set to 41 whatever its current status.
			iad.setStatusID(41); // 已调整
			iad.setModifyBy(systemUser.getSystemUserID().toString());// 修改人
			iad.setModifyDate(new Date());// 修改时间
			i = (int) dao.update("InvAdjustDetailMapper.updateAdjustDetail", iad);
		}
		return i;
	}

	/** 根据调整ID查询调整明细列表 */
	@Override
	public List<PageData> getInvAdjustDetailByAdjustIDListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("InvAdjustDetailMapper.getInvAdjustDetailByAdjustIDListPage", page);
	}

	/** 查询兑现货调整单列表一览 */
	@Override
	public List<InvAdjustExcel> getInvAdjustList(Page page) throws Exception {
		// Rows map directly to the Excel report bean rather than PageData.
		return (List<InvAdjustExcel>) dao.findForList("InvAdjustDetailMapper.getInvAdjustList", page);
	}
	/**根据盘点子表ID获得调整ID*/
	@Override
	public PageData getInvAdjustIDByInvCheckDetailID(Integer invCheckDetailID) throws Exception {
		return (PageData) dao.findForObject("InvAdjustDetailMapper.getInvAdjustIDByInvCheckDetailID", invCheckDetailID);
	}

}
