/*
 * Declares read-only access to systems, each result returned as PageData: one system by ID, all
 * systems for a spinner, and a first system with no argument.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface SystemService {
    PageData getSystem(Integer systemID) throws Exception;

    List<PageData> getSystemListForSpinner() throws Exception;

    PageData getFirstSystem() throws Exception;
}
