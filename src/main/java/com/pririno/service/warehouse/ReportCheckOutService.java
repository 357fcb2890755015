/*
 * Declares the check-out report: a paged PageData listing plus CheckOutExcel rows for export.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.util.excel.report.CheckOutExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportCheckOutService {
	
	//出库报表
	public List<PageData> getReportCheckOutListPage(Page page) throws Exception;
	/**
	 * Takes the same Page as the listing above, so one filter can drive both the screen and the
	 * export.
	 */
	public List<CheckOutExcel> getCheckOutTotalList(Page page) throws Exception;
}
