/*
 * Inserts a clearance detail for a system user and lists the details of one clearance by its ID.
 */
package com.pririno.service.finiance;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceDetail;
import com.pririno.util.PageData;

import java.util.List;

public interface ClearanceDetailService {
    int insertClearanceDetail(SystemUser systemUser, ClearanceDetail clearanceDetail) throws Exception;

    List<PageData> getClearanceDetailListByClearanceID(int clearanceID) throws Exception;
}
