/*
 * Declares one method that returns charge order modes as PageData rows for a spinner.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface ChargeOrderModeService {
    List<PageData> getChargeOrderModeListForSpinner() throws Exception;
}
