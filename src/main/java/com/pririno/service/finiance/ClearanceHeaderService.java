/*
 * Declares clearance operations. saveClearance takes the header, its detail list and a remark for
 * a new invoice in one call. There is also an ID lookup by clearance code, a paged list of headers
 * and a detail fetch by ID.
 */
package com.pririno.service.finiance;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceDetail;
import com.pririno.bean.finance.ClearanceHeader;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ClearanceHeaderService {
    int saveClearance(SystemUser systemUser, String newInvoiceRemark,ClearanceHeader clearanceHeader, List<ClearanceDetail> clearanceDetails) throws Exception;

    int getClearanceIDByCode(String clearanceCode) throws Exception;

    List<PageData> getClearanceHeaderListPage(Page page) throws Exception;

    PageData getClearanceDetailByID(int clearanceID) throws Exception;
}
