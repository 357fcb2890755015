/*
 * Reads and writes state records through DaoSupport, with each method running one named
 * StateMapper statement. Write methods return -1 when they reject or fail a write. insertState
 * refuses a name that is already stored, and updateState refuses a code that belongs to a
 * different state. Both checks use the two lookup methods, which turn an empty argument or a
 * missing row into -1, so any positive result means a match exists. Insert, update and delete
 * carry @DBLog descriptions.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.State;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.StateService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class StateServiceImpl implements StateService {

    /**
     * Injected DAO; every method here is a single call on it with a statement name and one
     * parameter.
     */
    @Resource
    private DaoSupport dao;

    @Override
    public List<PageData> getStateListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("StateMapper.getStateListPage", p);
    }

    @Override
    public List<PageData> getStateForSpinner(int countryID) throws Exception {
        return (List<PageData>) dao.findForList("StateMapper.getStateForSpinner", countryID);
    }

    /**
     * 新增省份
     */
    @Override
    @DBLog(description = "新建省份")
    public int insertState(State state) throws Exception {
        // Any positive id means the name is taken. An empty or null name gives -1, so it passes
        // the check and reaches the insert.
        int id = this.getStateIDByStateNameInAll(state.getStateName());
        if (id > 0) {
            return -1;
        } else {
            dao.save("StateMapper.insertState", state);
            // The id is read back from the same bean after the save. If it is still null, -1 is
            // returned, the same value used for a duplicate name.
            Integer stateID = state.getStateID();
            return stateID == null ? -1 : stateID;
        }
    }

    /**
     * 修改省份
     */
    @Override
    @DBLog(description = "修改省份")
    public int updateState(State state) throws Exception {
        // Example: if code "X" belongs to id 7, updating state 7 proceeds and updating state 3
        // returns -1. An empty code gives -1 from the lookup and never blocks the update.
        int id = this.getStateIdByStateCodeInAll(state.getStateCode());
        Integer stateID = state.getStateID();
        if (id > 0 && id != stateID) {
            return -1;
        } else {
            return (Integer) dao.update("StateMapper.updateState", state);// 执行修改
        }
    }

    @Override
    public int getStateIdByStateCodeInAll(String stateCode) throws Exception {
        // Null and empty codes return -1 without a query, so callers can test for a match with id
        // > 0.
        if (StringUtils.isEmpty(stateCode)) {
            return -1;
        } else {
            Integer stateID = (Integer) dao.findForObject("StateMapper.getStateIDByStateCodeInAll", stateCode);
            return stateID == null ? -1 : stateID;
        }
    }

    @Override
    public int getStateIDByStateNameInAll(String stateName) throws Exception {
        // Follows the same convention as the code lookup: blank input or no row gives -1.
        if (StringUtils.isEmpty(stateName)) {
            return -1;
        } else {
            Integer stateID = (Integer) dao.findForObject("StateMapper.getStateIDByStateNameInAll", stateName);
            return stateID == null ? -1 : stateID;
        }
    }

    @Override
    public State getStateByStateID(int stateID) throws Exception {
        return (State) dao.findForObject("StateMapper.getStateByStateID", stateID);
    }

    @Override
    @DBLog(description = "删除省份")
    public int deleteStateByID(int stateID) throws Exception {
        return (Integer) dao.update("StateMapper.deleteStateByID", stateID);
    }

    @Override
    public Integer getStateIDByStateNameAndCountryName(String stateName, String countryName) throws Exception {
        // Both names go into one PageData under the keys stateName and countryName, because the
        // statement takes a single parameter object.
        PageData pd = new PageData();
        pd.put("stateName", stateName);
        pd.put("countryName", countryName);
        return (Integer) dao.findForObject("StateMapper.getStateIDByStateNameAndCountryName", pd);
    }

}
