/*
 * Runs read-only queries over invoice details through InvoiceDetailMapper, in three forms. Paged
 * lists are driven by a Page and return PageData rows for on-screen tables. Export lists are
 * driven by a PageData of filters and return Excel report beans. The detail lines of one invoice
 * come back as beans for PDF output. Sales and reconciliation each have both a paged version and
 * an export version.
 */
package com.pririno.service.impl.finiance;

import com.pririno.bean.pdf.InvoiceDetailPDF;
import com.pririno.bean.util.excel.report.InvoiceSalesExcel;
import com.pririno.bean.util.excel.report.ReconciliationExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.finiance.InvoiceDetailService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class InvoiceDetailServiceImpl implements InvoiceDetailService {

	// 注入数据库操作类
	@Resource
	private DaoSupport dao;

	@Override
	public List<PageData> getInvoiceDetailListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("InvoiceDetailMapper.getInvoiceDetailListPage", page);
	}

	@Override
	public List<PageData> getInvoiceSalesListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("InvoiceDetailMapper.getInvoiceSalesListPage", page);
	}

	@Override
	public List<InvoiceSalesExcel> getInvoiceSalesList(PageData pageData) throws Exception {
		// The export variant takes its filters as PageData rather than a Page, and its rows are
		// cast to InvoiceSalesExcel beans.
		return (List<InvoiceSalesExcel>) dao.findForList("InvoiceDetailMapper.getInvoiceSalesList", pageData);
	}

	@Override
	public List<PageData> getReconciliationListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("InvoiceDetailMapper.getReconciliationListPage", page);
	}

	@Override
	public List<ReconciliationExcel> getReconciliationList(PageData pd) throws Exception {
		// Same pattern as the sales export: PageData filters in, ReconciliationExcel beans out.
		return (List<ReconciliationExcel>) dao.findForList("InvoiceDetailMapper.getReconciliationList", pd);
	}

	@Override
	public List<InvoiceDetailPDF> getInvoiceDetailByIDToPDF(Integer invoiceID) throws Exception {
		// Looks up detail lines by invoice ID and types them as InvoiceDetailPDF beans.
		return (List<InvoiceDetailPDF>) dao.findForList("InvoiceDetailMapper.getInvoiceDetailByIDToPDF", invoiceID);
	}

}
