/*
 * Read-only report queries: each method passes the caller's Page straight to a named statement
 * through the shared DAO. It then casts the returned list to the element type the caller expects.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.util.excel.report.ProductInOutExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.ReportProductService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ReportProductServiceImpl implements ReportProductService {
    @Resource
    private DaoSupport dao;

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getReportListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("ReportProductMapper.getReportListPage", page);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ProductInOutExcel> getProductInOutExcelList(Page page) throws Exception {
        // Takes the same Page as the list-page query but casts the rows to the Excel export bean.
        // The cast is unchecked, so a mapping mismatch only fails when an element is read.
        return (List<ProductInOutExcel>) dao.findForList("ReportProductMapper.getProductInOutExcelList", page);
    }

}
