/*
 * Declares the product in/out report as a paged PageData listing, plus typed export rows.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.util.excel.report.ProductInOutExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportProductService {
	
	//产品出入库报表
	public List<PageData> getReportListPage(Page page) throws Exception;
	/**
	 * Shares the Page argument with the listing above, but returns ProductInOutExcel beans.
	 */
	public List<ProductInOutExcel> getProductInOutExcelList(Page page) throws Exception;
}
