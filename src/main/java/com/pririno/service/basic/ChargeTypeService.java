/*
 * Returns the charge types as PageData rows for filling a selection list.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface ChargeTypeService {
    List<PageData> getChargeTypeListForSpinner() throws Exception;
}
