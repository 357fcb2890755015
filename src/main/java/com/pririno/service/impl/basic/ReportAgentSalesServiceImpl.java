/*
 * Reads agent sales report data through DaoSupport in two forms: a paged list of PageData rows for
 * display and a list of AgentSalesExcel rows for export, each driven by a Page object.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.util.excel.report.AgentSalesExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ReportAgentSalesService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 代理商销售报表信息 服务实现类
 */

@Service
public class ReportAgentSalesServiceImpl implements ReportAgentSalesService {

	/**
	 * 注入 DAO 组件
	 */
	@Resource
	private DaoSupport dao;

	/**
	 * 获取销售报表列表(分页)
	 * @param p
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<PageData> getReportAgentSalesListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ReportAgentSalesMapper.getReportAgentSalesListPage", p);
	}

	/**
	 * 获取销售报表Excel导出列表
	 * @param p
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<AgentSalesExcel> getAgentSalesExcelList(Page p) throws Exception {
		// Rows are cast straight to the export bean; no processing happens in this method.
		return (List<AgentSalesExcel>) dao.findForList("ReportAgentSalesMapper.getAgentSalesExcelList", p);
	}

}
