/*
 * Declares one no-argument lookup of points transaction types, returned as PageData rows for a
 * dropdown.
 */
package com.pririno.service.shop;

import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerCoinTransactionTypeService.java Description: 积分流水
 */
public interface CustomerCoinTransactionTypeService {

    List<PageData> getCustomerCoinTransactionTypeListForSpinner() throws Exception;
}
