/*
 * Exposes sales rank report queries in two variants, a default one and an OnBasic one, each as a
 * paged PageData list and as a SalesRankExcel list. Every method forwards its Page to the matching
 * mapper statement through DaoSupport and casts the result to the declared list type.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.util.excel.report.SalesRankExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.ReportSalesRankService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ReportSalesRankServiceImpl implements ReportSalesRankService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public List<PageData> getReportSalesRankListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ReportSalesRankMapper.getReportSalesRankListPage", p);
	}

	/**
	 * The OnBasic variants differ from the default ones only in the mapper statement they name, so
	 * the caller picks which one to use.
	 */
	@Override
	public List<PageData> getReportSalesRankListPageOnBasic(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ReportSalesRankMapper.getReportSalesRankListPageOnBasic", p);
	}

	@Override
	public List<SalesRankExcel> getSalesRankExcelList(Page p) throws Exception {
		return (List<SalesRankExcel>) dao.findForList("ReportSalesRankMapper.getSalesRankExcelList", p);
	}

	@Override
	public List<SalesRankExcel> getSalesRankExcelListOnBasic(Page p)
			throws Exception {
		return (List<SalesRankExcel>) dao.findForList("ReportSalesRankMapper.getSalesRankExcelListOnBasic", p);
	}

}
