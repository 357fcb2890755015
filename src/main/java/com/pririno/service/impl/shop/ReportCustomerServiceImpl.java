/*
 * Reads member report data through DaoSupport: a paged list of PageData rows, and a list of
 * CustomerExcel beans. Each comes from its own mapper statement, named by a fixed string and given
 * the Page as its parameter.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.util.excel.report.CustomerExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ReportCustomerService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** 
 * 会员 接口实现层 ReportCustomerServiceImpl
 */
@Service
public class ReportCustomerServiceImpl implements ReportCustomerService{

	@Resource
	private DaoSupport dao;

	/**
	 * 获取会员报表分页数据
	 * @param p
	 * @return
	 * @throws Exception
	 */
	@Override
	public List<PageData> getReportCustomerListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ReportCustomerMapper.getReportCustomerListPage", p);
	}

	/**
	 * Passes the Page to a separate statement and casts the rows to CustomerExcel beans instead of
	 * PageData maps.
	 */
	@Override
	public List<CustomerExcel> getCustomerTotalList(Page page)
			throws Exception {
		return (List<CustomerExcel>)dao.findForList("ReportCustomerMapper.getCustomerTotalList", page);
	}
	
}
