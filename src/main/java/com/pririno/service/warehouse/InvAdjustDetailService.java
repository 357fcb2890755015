/*
 * Declares the detail lines of inventory gain/loss adjustments. Lines are inserted and updated in
 * batches together with the acting SystemUser. They can be read by adjustment ID or by check
 * detail ID, and listed as paged PageData or as export rows.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.InvAdjustExcel;
import com.pririno.bean.warehouse.InvAdjustDetail;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface InvAdjustDetailService {
	
	//添加盘盈盘亏详情
	public int insertInvAdjustDetail(List<InvAdjustDetail> invAdjustDetails, SystemUser systemUser) throws Exception;
	public List<PageData> getinvAdjustDetailByAdjustID(int adjustID) throws Exception;
	//盘盈盘亏
	public int updateAdjustDetail(List<InvAdjustDetail> invAdjustDetails, SystemUser systemUser) throws Exception;
	public List<PageData> getInvAdjustDetailByAdjustIDListPage(Page page) throws Exception;
	/**
	 * Takes the same Page as the paged listing above, but returns typed InvAdjustExcel rows for
	 * export.
	 */
	public List<InvAdjustExcel> getInvAdjustList(Page page) throws Exception;
	
	public PageData getInvAdjustIDByInvCheckDetailID(Integer inventoryCheckDetailID) throws Exception;

}
