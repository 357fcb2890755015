/*
 * Manages customer groups through mapper statements that the injected DaoSupport runs. Insert and
 * update first look up a group ID by name and return -1 when another group already holds that
 * name. Insert also draws a code prefixed CG, checked against existing rows through
 * getCustomerGroupID. Single reads send an id and a store ID in a map, and list reads hand the
 * Page or store ID straight to the DAO.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.CustomerGroup;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerGroupService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class CustomerGroupServiceImpl implements CustomerGroupService {

    @Resource
    private DaoSupport dao;

    /**
     * 新增会员分组
     *
     * @param customerGroup
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新增会员分组")
    public int insertCustomerGroup(CustomerGroup customerGroup) throws Exception {
        // Any positive ID means a row already uses the name: a lookup of 7 makes the insert return
        // -1 before a code is drawn. A lookup of -1, which an empty name also gives, lets the
        // insert go on.
        Integer groupID = getGroupIDByName(customerGroup.getGroupName());
        if (groupID > 0)
            return -1;

        // The generator gets getCustomerGroupID as its lookup, which answers -1 for a code no row
        // holds and the row ID otherwise.
        String groupCode = RandomCode.generateNoRepeatCode("CG", this::getCustomerGroupID);
        customerGroup.setGroupCode(groupCode);
        dao.save("CustomerGroupMapper.insertCustomerGroup", customerGroup);
        // The ID is read back from the bean after save, so it is non-null only if the insert
        // statement writes the generated key into it; otherwise the caller gets -1.
        Integer id = customerGroup.getCustomerGroupID();
        if (id == null)
            return -1;
        else
            return id;

    }

    /**
     * 根据分组编号 验证分组编号是否重复
     *
     * @param groupCode
     * @return
     * @throws Exception
     */
    @Override
    public int getCustomerGroupID(String groupCode) throws Exception {
        if (StringUtils.isEmpty(groupCode))
            return -1;

        Integer customerGroupID = (Integer) dao.findForObject("CustomerGroupMapper.getCustomerGroupIDByGroupCodeInAll", groupCode);

        if (customerGroupID == null)
            return -1;
        else
            return customerGroupID;
    }

    /**
     * 分页显示会员分组列表
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerGroupListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("CustomerGroupMapper.getCustomerGroupListPage", p);
    }

    /**
     * 根据店铺ID与分组ID
     * 获得分组信息
     *
     * @param id
     * @param storeID
     * @return
     * @throws Exception
     */
    @Override
    public PageData getCustomerGroup(int id, Integer storeID) throws Exception {

        // The keys id and storeID must match the parameter names in the getCustomerGroup
        // statement; storeID is passed even when null.
        HashMap<String, Object> map = new HashMap<>();

        map.put("id", id);
        map.put("storeID", storeID);

        return (PageData) dao.findForObject("CustomerGroupMapper.getCustomerGroup", map);

    }


    /**
     * 根据GroupID更新分组信息
     *
     * @param customerGroup
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "更新会员分组")
    public int updateCustomerGroup(CustomerGroup customerGroup) throws Exception {
        int id = getGroupIDByName(customerGroup.getGroupName());
        // The bean's ID is unboxed to int here, so it must be set before calling.
        int customerGroupID = customerGroup.getCustomerGroupID();
        // Keeping a group's own name is allowed: a name lookup of 5 for a bean with ID 5 passes,
        // while 5 against a bean with ID 8 returns -1 and nothing is written.
        if (id > 0 && id !=customerGroupID)
            return -1;


        return (int) dao.update("CustomerGroupMapper.updateCustomerGroup", customerGroup);
    }

    /**
     * 根据id删除分组
     *
     * @param customerGroup
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "删除会员分组")
    public int deleteCustomerGroup(CustomerGroup customerGroup) throws Exception {
        // Runs the same statement as updateCustomerGroup without changing any field first, so what
        // gets written is whatever the caller set on the bean; no name check is made.
        return (int) dao.update("CustomerGroupMapper.updateCustomerGroup", customerGroup);
    }

    /**
     * 验证名字是否已经存在
     *
     * @param groupName
     * @return
     * @throws Exception
     */
    @Override
    public int getGroupIDByName(String groupName) throws Exception {
        if (StringUtils.isEmpty(groupName))
            return -1;

        Integer groupID = (Integer)
                dao.findForObject("CustomerGroupMapper.getGroupIDByNameInAll", groupName);

        if (groupID == null)
            return -1;
        else
            return groupID;
    }

    /**
     * 返回指定店铺下会员分组列表
     * @param storeID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerGroupListForSpinner(Integer storeID) throws Exception {
        return (List<PageData>) dao.findForList("CustomerGroupMapper.getCustomerGroupListForSpinner",storeID);

    }
}
