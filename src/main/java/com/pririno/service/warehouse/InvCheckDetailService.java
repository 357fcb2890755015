/*
 * Declares the detail lines of inventory checks. It covers a batch insert and a single-line update
 * with the acting SystemUser, paged listing, export rows, PDF rows, a per-SKU count for one check,
 * and a read of the lines for an Integer check ID.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.pdf.CheckPDFDetail;
import com.pririno.bean.util.excel.report.InvCheckExcel;
import com.pririno.bean.warehouse.InvCheckDetail;
import com.pririno.bean.warehouse.InvCheckHeader;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface InvCheckDetailService {
	
	
	//添加盘点信息
	public int insertInventoryCheckDetail(List<InvCheckDetail> details, SystemUser systemUser) throws Exception;
	
	public List<PageData> getInvCheckDetailListPage(Page page) throws Exception;
	
	/**
	 * Takes the same Page as the paged listing, but returns typed InvCheckExcel rows for
	 * spreadsheet export.
	 */
	public List<InvCheckExcel> getInvCheckList(Page page) throws Exception;
	//检测是否是同一个SKU
	public int getInvCheckDetailSizeByInventoryAndInvCheckID(InvCheckDetail detail) throws Exception;
	/**
	 * PDF rows are selected from a whole InvCheckHeader bean rather than a bare ID, and come back
	 * as CheckPDFDetail beans.
	 */
	public List<CheckPDFDetail> getInvCheckDetailByInvCheckIDToPDF(InvCheckHeader invCheckHeader) throws Exception;
	//修改盘点详情
	public int updateInvCheckDetail(InvCheckDetail detail, SystemUser systemUser) throws Exception;
	//通过盘点ID得到盘点详情
	public List<PageData> getInvCheckDetailByInvCheckID(Integer invCheckID) throws Exception;
}
