/*
 * Declares the purchase inquiry operations. Headers and details can be listed by page or exported
 * to Excel, created with their detail lines, looked up by ID, edited and voided, and each write
 * records who acted. Reads return PageData maps or typed beans, and writes return an int.
 */
package com.pririno.service.purchase;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.purchase.InquiryDetail;
import com.pririno.bean.purchase.InquiryHeader;
import com.pririno.bean.util.excel.report.InquiryExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;
import java.util.Map;

/**
 * Title: InquiryService.java Description: 采购询价管理
 */
public interface InquiryService {

    /**
     * Paging and query state come in only through the Page argument, and each row comes back as a
     * PageData map.
     */
    List<PageData> getInquiryListPage(Page page) throws Exception;

    /**
     * Takes a Page like getInquiryListPage but returns typed InquiryExcel beans instead of
     * PageData maps.
     */
    List<InquiryExcel> getInquiryExcelList(Page page) throws Exception;

    //新增采购询价单
    int insertInquiry(InquiryHeader inquiryHeader, List<InquiryDetail> inquiryDetailList, String operator) throws Exception;

    /**
     * Takes no input, so whatever String it returns depends only on state held outside the call.
     */
    String getInquiryHeader() throws Exception;

    /**
     * Uses a boxed Integer key, so the type lets a caller pass null.
     */
    PageData getInquiry(Integer inquiryID) throws Exception;
    //采购询价单作废
    int deleteInquiry(InquiryHeader inquiryHeader, SystemUser systemUser) throws Exception;

    /**
     * Detail rows are paged through a Page argument, the same way as headers.
     */
    List<PageData> getInquiryDetailListPage(Page page) throws Exception;

    //编辑询价单
    int updateInquiryHeader(InquiryHeader inquiryHeader, String operator) throws Exception;

    //添加询价商品
    int insertInquiryProduct(InquiryDetail inquiryDetail, String operator) throws Exception;

    //判断询价商品是否已经存在
    Integer getInquiryDetail(Map params) throws Exception;

    /**
     * Returns one PageData for an Integer key, whereas getInquiryDetailsByInquiryID returns a
     * list.
     */
    PageData getInquiryDetailByInquiryID(Integer inquiryDetailID) throws Exception;

    //编辑询价明细
    int updateInquiryDetail(InquiryDetail inquiryDetail, String operator) throws Exception;
    //作废询价明细
    int deleteInquiryDetail(InquiryDetail inquiryDetail, String operator) throws Exception;

    //通过询价明细id获取询价单
    PageData getInquiryDetailByInquiryDetailID(Integer inquiryDetailID) throws Exception;

    //通过询价单id获取该询价单下所有的询价明细
    List<PageData> getInquiryDetailsByInquiryID(Integer inquiryHeader) throws Exception;
}
