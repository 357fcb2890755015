/*
 * Declares customer-balance reporting: a paged list for display and a list of Excel row beans for
 * export, both driven by a Page.
 */
package com.pririno.service.shop;

import com.pririno.bean.util.excel.report.CustomerBalanceExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ReportBalanceService {
// 查询客户余额列表
    List<PageData> getReportBalanceListPage(Page page)throws Exception;

// 客户余额统计导出
    List<CustomerBalanceExcel> getCustomerBalanceTotalList(Page page)throws Exception;

}
