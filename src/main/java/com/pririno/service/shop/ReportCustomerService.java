/*
 * Declares customer reporting: a paged list for display and a list of Excel row beans for export,
 * both driven by a Page.
 */
package com.pririno.service.shop;

import com.pririno.bean.util.excel.report.CustomerExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportCustomerService {

// 客户报表列表
    List<PageData> getReportCustomerListPage(Page page)throws Exception;

// 客户统计导出
    List<CustomerExcel> getCustomerTotalList(Page page)throws Exception;

}
