/*
 * Forwards outbound-quantity report queries to ReportCheckOutMapper. One method returns a paged
 * list of rows for display, and the other returns typed rows for Excel export, both filtered by
 * the given Page.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.util.excel.report.CheckOutExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.ReportCheckOutService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ReportCheckOutServiceImpl implements ReportCheckOutService {
    @Resource
    private DaoSupport dao;

    /**
     * 出库数量分析
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getReportCheckOutListPage(Page p) throws Exception {
        // The Page object carries both the filter parameters and the paging state to the mapper.
        return (List<PageData>) dao.findForList("ReportCheckOutMapper.getReportCheckOutListPage",p);
    }

    /**
     * Returns rows already mapped to CheckOutExcel for export, using the same Page-based filtering
     * as the paged list.
     */
    @Override
    public List<CheckOutExcel> getCheckOutTotalList(Page page) throws Exception {
        return (List<CheckOutExcel>) dao.findForList("ReportCheckOutMapper.getCheckOutTotalList",page);
    }
}
