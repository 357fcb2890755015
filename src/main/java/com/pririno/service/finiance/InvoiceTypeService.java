/*
 * Returns typed InvoiceType beans for filling a selection list.
 */
package com.pririno.service.finiance;

import com.pririno.bean.finance.InvoiceType;

import java.util.List;

public interface InvoiceTypeService {
    List<InvoiceType> getInvoiceTypeForSpinner() throws Exception;
}
