/*
 * Manages store groups through StoreGroupMapper statements. Parameters go in directly or in a
 * HashMap whose keys are column-style names. Insert and update both check the group name through
 * getGroupIDByName and return -1 when another group already uses it. A new group also gets a
 * generated code with the prefix SG, built by RandomCode with getStoreGroupID supplied as the
 * lookup for codes already in use. The new id is then read back from the parameter map after the
 * insert.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.StoreGroupService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class StoreGroupServiceImpl implements StoreGroupService {
    
    /**
     * Injected DAO used by every method in this class.
     */
    @Resource
    private DaoSupport dao;
    
    @Override
    public List<PageData> getStoreGroupListForSpinner() throws  Exception {
        return (List<PageData>) dao.findForList("StoreGroupMapper.getStoreGroupListForSpinner",null);
    }

    /**
     * 查询商城分组，并分页显示
     */
    @Override
    public List<PageData> getStoreGroupListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("StoreGroupMapper.getStoreGroupListPage", page);
    }

    @Override
    public PageData getStoreGroup(int groupID) throws Exception {
        return (PageData) dao.findForObject("StoreGroupMapper.getStoreGroupByID", groupID);
    }

    @Override
    @DBLog(description = "修改商城分组")
    public int updateStoreGroup(int groupID, String groupName, BigDecimal initialCostDiscount, Integer serialNo, String remark) throws Exception {
        // Example: if the name belongs to group 4, updating group 4 goes ahead, which allows a
        // save that keeps the same name, while updating group 9 returns -1. A blank name gives -1
        // and is never rejected.
        int id = getGroupIDByName(groupName);
        if (id > 0 && id != groupID) {
            return -1;
        } else {
            // The update statement receives only this map, keyed by store_group_id, group_name,
            // initial_cost_discount, serial_no and remark.
            HashMap map = new HashMap(); //将各个参数封装进map
            map.put("store_group_id", groupID);
            map.put("group_name", groupName);
            map.put("initial_cost_discount", initialCostDiscount);
            map.put("serial_no", serialNo);
            map.put("remark", remark);
            return (Integer) dao.update("StoreGroupMapper.updateStoreGroup", map);
        }
    }

    /**
     * 新建商城分组
     */
    @Override
    @DBLog(description = "新建商城分组")
    public int insertStoreGroup(String groupName, BigDecimal initialCostDiscount, Integer serialNo, String remark) throws Exception {
        // A name already in use stops the insert before a code is generated.
        int id = getGroupIDByName(groupName);
        if (id > 0) {
            return -1;
        } else {
            // 生成不重复的分组编码
            String groupCode = RandomCode.generateNoRepeatCode("SG", this::getStoreGroupID);
            Integer groupID = null; //分组新生成的id
            //保存到数据库
            HashMap map = new HashMap(); //将各个参数封装进map
            // store_group_id goes in as null so that the same map can carry the generated id back
            // after the save.
            map.put("store_group_id", groupID);
            map.put("group_name", groupName);
            map.put("group_code", groupCode);
            map.put("initial_cost_discount", initialCostDiscount);
            map.put("serial_no", serialNo);
            map.put("remark", remark);
            dao.save("StoreGroupMapper.insertStoreGroup", map);
            // The id is taken from the map rather than from a bean. If the key is still null, -1
            // is returned.
            groupID = (Integer) map.get("store_group_id");
            return groupID == null ? -1 : groupID;
        }
    }
    
    @Override
    public int getStoreGroupID(String storeGroupCode) throws Exception {
        // Blank codes return -1 without querying. A code with no matching row also gives -1.
        if (StringUtils.isEmpty(storeGroupCode)) {
            return -1;
        } else {
            Integer storeGroupID = (Integer) dao.findForObject("StoreGroupMapper.getStoreGroupIDByStoreGroupCodeInAll", storeGroupCode);
            return storeGroupID == null ? -1 : storeGroupID;
        }
    }

    /**
     * 删除商城分组
     */
    @Override
    @DBLog(description = "删除商城分组")
    public int deleteStoreGroup(int storeGroupID) throws Exception {
        // The DAO result is returned unchanged as the row count of the delete.
        int row = (Integer) dao.update("StoreGroupMapper.deleteStoreGroupByID", storeGroupID);
        return row;
    }


    @Override
    public int getGroupIDByName(String name) throws Exception {
        // Same convention as getStoreGroupID: a blank name or no row gives -1, and any positive
        // value is the id that holds the name.
        if (StringUtils.isEmpty(name)) {
            return -1;
        } else {
            Integer storeGroupID = (Integer) dao.findForObject("StoreGroupMapper.getGroupIDByNameInAll", name);
            return storeGroupID == null ? -1 : storeGroupID;
        }
    }
}
