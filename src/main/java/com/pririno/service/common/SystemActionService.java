/*
 * Declares a paged list of system actions and the insertion of a new one.
 */
package com.pririno.service.common;

import com.pririno.bean.basic.SystemAction;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface SystemActionService {
    List<PageData> getSystemActionListPage(Page p) throws Exception;

    int addSystemAction(SystemAction systemAction) throws Exception;
}
