/*
 * Serves customer balance report data through the injected DaoSupport. One mapper statement
 * returns a page of PageData rows for display, and another returns the full set mapped to
 * CustomerBalanceExcel beans.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.util.excel.report.CustomerBalanceExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ReportBalanceService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ReportBalanceServiceImpl implements ReportBalanceService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public List<PageData> getReportBalanceListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ReportBalanceMapper.getReportBalanceListPage", p);
	}

	/**
	 * Also takes a Page, but passes it to its own statement and casts the rows to
	 * CustomerBalanceExcel beans rather than PageData maps.
	 */
	@Override
	public List<CustomerBalanceExcel> getCustomerBalanceTotalList(Page p)
			throws Exception {
		return (List<CustomerBalanceExcel>) dao.findForList("ReportBalanceMapper.getCustomerBalanceTotalList", p);
	}

}
