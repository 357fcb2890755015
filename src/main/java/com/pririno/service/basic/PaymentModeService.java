/*
 * Returns the payment modes as PageData rows for filling a selection list.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface PaymentModeService {
    List<PageData> getPaymentModeForSpinner() throws Exception;
}
