/*
 * Declares the agent sales report, where the same Page input yields either PageData rows for
 * paging or AgentSalesExcel rows for export.
 */
package com.pririno.service.basic;

import com.pririno.bean.util.excel.report.AgentSalesExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportAgentSalesService {
    List<PageData> getReportAgentSalesListPage(Page page) throws Exception;

    List<AgentSalesExcel> getAgentSalesExcelList(Page page) throws Exception;
}
