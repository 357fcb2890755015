/*
 * Declares sales-rank reporting in two forms, a plain one and an OnBasic one, each with a paged
 * PageData list and an Excel export list.
 */
package com.pririno.service.shop;

import com.pririno.bean.util.excel.report.SalesRankExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportSalesRankService {
// 搜索排行榜
    List<PageData> getReportSalesRankListPage(Page page)throws Exception;

    /**
     * Has the same Page-in, PageData-out shape as the plain list, so the name alone selects the
     * variant.
     */
    List<PageData> getReportSalesRankListPageOnBasic(Page page)throws Exception;

// 导出排行榜
    List<SalesRankExcel> getSalesRankExcelList(Page page)throws Exception;

    List<SalesRankExcel> getSalesRankExcelListOnBasic(Page page)throws Exception;

}
