/*
 * Declares invoice header operations. Headers are created in three ways: from a single storage ID,
 * from an array of storage IDs in a batch, or from a bean with an invoiceFrom code. They can also
 * be created from a clearance header with a new remark. The class also covers two update
 * overloads, a confirm step, delete, an ID lookup by code, paged lists and header data for PDFs.
 */
package com.pririno.service.finiance;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceHeader;
import com.pririno.bean.finance.InvoiceHeader;
import com.pririno.bean.pdf.InvoiceHeaderPDF;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;

public interface InvoiceHeaderService {
    /**
     * Takes an array of storage IDs, the plural of the single storageID overload below, with the
     * acting user.
     */
    int batchInsertInvoiceHeader(int[] storageIDs, SystemUser systemUser) throws Exception;

    int insertInvoiceHeader(int storageID, SystemUser systemUser) throws Exception;

    /**
     * The Integer invoiceFrom tells this overload apart from the storage-based one; its values are
     * defined by the implementation.
     */
    int insertInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser, Integer invoiceFrom) throws Exception;

    int getInvoiceIDByCode(String invoiceCode) throws Exception;

    InvoiceHeader getInvoiceHeader(int invoiceID) throws Exception;

    List<PageData> getInvoiceHeaderListPage(Page page) throws Exception;

    List<PageData> getInvoiceListPage(Page page) throws Exception;

    /**
     * The longer update overload also carries invoiceFrom and a historyAmount BigDecimal alongside
     * the bean and the user.
     */
    int updateInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser, Integer invoiceFrom, BigDecimal historyAmount) throws Exception;

    int updateInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser) throws Exception;

    /**
     * Confirmation is a separate write from the general update and takes the same arguments.
     */
    int updateInvoiceHeaderConfirm(InvoiceHeader invoiceHeader, SystemUser systemUser) throws Exception;

    int deleteInvoiceHeader(InvoiceHeader invoiceHeader, SystemUser systemUser) throws Exception;

    List<InvoiceHeaderPDF> getInvoiceHeaderByIDToPDF(Integer invoiceID) throws Exception;

    int insertInvoiceHeaderByClearance(SystemUser systemUser, String newInvoiceRemark, ClearanceHeader clearanceHeader) throws Exception;
}
