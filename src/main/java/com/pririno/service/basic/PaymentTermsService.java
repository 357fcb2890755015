/*
 * Returns the payment terms as PageData rows for filling a selection list.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface PaymentTermsService {
    List<PageData> getPaymentTermsForSpinner() throws Exception;
}
