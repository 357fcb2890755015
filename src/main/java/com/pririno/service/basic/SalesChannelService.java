/*
 * Declares a single parameterless query that returns sales channel rows as PageData for a spinner
 * list.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface SalesChannelService {

    List<PageData> getSalesChannelForSpinner() throws Exception;

}
