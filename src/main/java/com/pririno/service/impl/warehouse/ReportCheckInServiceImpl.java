/*
 * Forwards inbound-quantity report queries to ReportCheckInMapper. One method returns a paged list
 * of rows for display, and the other returns typed rows for Excel export, both filtered by the
 * given Page.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.util.excel.report.CheckInExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.ReportCheckInService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ReportCheckInServiceImpl implements ReportCheckInService {

    @Resource
    private DaoSupport dao;

    /**
     * 到货数量分析
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getReportCheckInListPage(Page p) throws Exception{
        // The Page object carries both the filter parameters and the paging state to the mapper.
        return (List<PageData>) dao.findForList("ReportCheckInMapper.getReportCheckInListPage",p);
    }

    /**
     * Returns rows already mapped to CheckInExcel for export.
     */
    @Override
    public List<CheckInExcel> getCheckInTotalList(Page p) throws Exception {
        return (List<CheckInExcel>) dao.findForList("ReportCheckInMapper.getCheckInTotalList",p);
    }
}
