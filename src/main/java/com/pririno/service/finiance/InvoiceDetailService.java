/*
 * Declares invoice detail reads. Paged lists return PageData for screens. Unpaged variants take a
 * PageData filter and return typed Excel row beans for sales and reconciliation exports. Detail
 * rows for one invoice can also be fetched as PDF beans.
 */
package com.pririno.service.finiance;

import com.pririno.bean.pdf.InvoiceDetailPDF;
import com.pririno.bean.util.excel.report.InvoiceSalesExcel;
import com.pririno.bean.util.excel.report.ReconciliationExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface InvoiceDetailService {
    List<PageData> getInvoiceDetailListPage(Page page) throws Exception;

    List<PageData> getInvoiceSalesListPage(Page page) throws Exception;

    List<InvoiceSalesExcel> getInvoiceSalesList(PageData pageData) throws Exception;

    List<PageData> getReconciliationListPage(Page page) throws Exception;

    List<ReconciliationExcel> getReconciliationList(PageData pd) throws Exception;

    List<InvoiceDetailPDF> getInvoiceDetailByIDToPDF(Integer invoiceID) throws Exception;
}
