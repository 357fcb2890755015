/*
 * Declares event master operations: a paged list, fetch as a bean, ID lookups by name or code,
 * insert, update, delete by ID, and a list for selectors.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.EventMaster;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface EventMasterService {
    List<PageData> getEventMasterListPage(Page page) throws Exception;

    EventMaster getEventMasterByID(int id) throws Exception;

    int updateEventMaster(EventMaster eventMaster) throws Exception;

    int getEventMasterIDByName(String eventName) throws Exception;

    int insertEventMaster(EventMaster eventMaster) throws Exception;

    /**
     * This lookup takes the event code, even though its name does not say so.
     */
    int getEventMasterID(String eventCode) throws Exception;

    int deleteEventMaster(int eventID) throws Exception;

    List<PageData> getEventListForSpinner() throws Exception;
}
