/*
 * Declares the check-in report: a paged PageData listing and, from the same kind of Page, typed
 * CheckInExcel rows for export.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.util.excel.report.CheckInExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportCheckInService {
	
	//入库报表
	public List<PageData> getReportCheckInListPage(Page page) throws Exception;
	
	//入库excel报表
	public List<CheckInExcel> getCheckInTotalList(Page page) throws Exception;
}
