/*
 * Returns typed InvoiceBalanceType beans, not PageData, for filling a selection list.
 */
package com.pririno.service.finiance;

import com.pririno.bean.finance.InvoiceBalanceType;

import java.util.List;

public interface InvoiceBalanceTypeService {
    List<InvoiceBalanceType> getInvoiceBalanceTypeForSpinner() throws Exception;
}
