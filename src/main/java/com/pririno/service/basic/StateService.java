/*
 * Declares state records: paged and spinner listings, insert and update from State beans, and
 * delete by ID. ID lookups work by code, by name, or by state and country name together.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.State;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface StateService {
    List<PageData> getStateListPage(Page page) throws Exception;

    /**
     * The spinner list takes an int ID as its only argument, unlike the parameterless spinner
     * queries in other services.
     */
    List<PageData> getStateForSpinner(int id) throws Exception;

    int insertState(State state) throws Exception;

    int updateState(State state) throws Exception;

    int getStateIdByStateCodeInAll(String stateState) throws Exception;

    int getStateIDByStateNameInAll(String stateState) throws Exception;


    State getStateByStateID(int id) throws Exception;

    int deleteStateByID(int stateID) throws Exception;

    /**
     * Returns a boxed Integer, unlike the other int lookups here, so the declared type allows
     * null.
     */
    Integer getStateIDByStateNameAndCountryName(String stateName, String countryName) throws Exception;
}
