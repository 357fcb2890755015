package com.pririno.service.shop;

import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CommissionTypeService.java Description: 佣金类型
 */

public interface CommissionTypeService {
    /**
     * Returns commission types as PageData rows for spinner selection.
     */
    List<PageData> getCommissionTypeForSpinner() throws Exception;
}
