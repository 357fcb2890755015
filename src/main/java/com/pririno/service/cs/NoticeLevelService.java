/*
 * Returns the notice levels as PageData rows for filling a selection list.
 */
package com.pririno.service.cs;

import com.pririno.util.PageData;

import java.util.List;

public interface NoticeLevelService {
    List<PageData> getNoticeLevelListForSpinner() throws Exception;
}
