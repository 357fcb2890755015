/*
 * Manages customer VIP levels through DaoSupport mapper statements. Insert and update call
 * getCustomerVipLevelIDByName first and return -1 when the name belongs to a different level.
 * Insert then draws a code prefixed CVL that is checked through getCustomerVipLevelID, saves the
 * bean, and returns the generated ID. Delete sets the bean's deleted flag and sends it through the
 * same update statement as an ordinary update.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.CustomerVipLevel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerVipLevelService;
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
public class CustomerVipLevelServiceImpl implements CustomerVipLevelService {

    @Resource
    private DaoSupport dao;

    /**
     * 新增会员VIP等级，返回新增的ID
     *
     * @param customerVipLevel
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新增会员VIP等级")
    public int insertCustomerVipLevel(CustomerVipLevel customerVipLevel) throws Exception {

        int vipLevelID = getCustomerVipLevelIDByName(customerVipLevel.getVipLevelName());
        // A positive lookup result means the name is taken: a result of 3 returns -1 before a code
        // is generated. An empty name yields -1 and is let through.
        if (vipLevelID > 0)
            return -1;
        // getCustomerVipLevelID is passed as the lookup; it returns -1 when no row holds the
        // candidate code.
        String viplevelCode = RandomCode.generateNoRepeatCode("CVL", this::getCustomerVipLevelID);
        customerVipLevel.setVipLevelCode(viplevelCode);
        dao.save("CustomerVipLevelMapper.insertCustomerVipLevel", customerVipLevel);
        // The ID is read from the bean after save; it is null, so the method returns -1, unless
        // the insert statement writes the generated key back.
        Integer customerVipLevelID = customerVipLevel.getCustomerVipLevelID();
        if (customerVipLevelID == null)
            return -1;
        else
            return customerVipLevelID;
    }

    /**
     * 根据会员等级编号判断是否重复
     *
     * @param vipLevelCode
     * @return
     * @throws Exception
     */
    @Override
    public int getCustomerVipLevelID(String vipLevelCode) throws Exception {

        if (StringUtils.isEmpty(vipLevelCode))
            return -1;

        Integer customerVipLevelID = (Integer)
                dao.findForObject("CustomerVipLevelMapper.getCustomerVipLevelIDByCodeInAll", vipLevelCode);

        if (customerVipLevelID == null)
            return -1;
        else
            return customerVipLevelID;
    }

    /**
     * 分页查询会员等级列表
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerVipLevelListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("CustomerVipLevelMapper.getCustomerVipLevelListPage", p);
    }

    /**
     * 获取指定的storeID下会员等级信息
     *
     * @param id
     * @return
     * @throws Exception
     */
    @Override
    public PageData getCustomerVipLevel(int id, int storeID) throws Exception {
        HashMap<String, Object> map = new HashMap<>();

        // This statement takes the key customerVipLevelID, not id as the group and level lookups
        // do, so the key must match this mapper's parameter name.
        map.put("customerVipLevelID", id);
        map.put("storeID", storeID);
        return (PageData) dao.findForObject("CustomerVipLevelMapper.getCustomerVipLevel", map);
    }

    /**
     * 根据id更新相关信息
     *
     * @param customerVipLevel
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "更新会员VIP等级信息")
    public int updateCustomerVipLevel(CustomerVipLevel customerVipLevel) throws Exception {
        int id = getCustomerVipLevelIDByName(customerVipLevel.getVipLevelName());
        // The bean's ID is unboxed to int, so it must be set before the update.
        int customerLevelID = customerVipLevel.getCustomerVipLevelID();
        // A level can keep its own name: a lookup of 6 for level 6 goes ahead, while 6 for level 2
        // returns -1 with nothing written.
        if (id > 0 && id != customerLevelID)
            return -1;
        return (int) dao.update("CustomerVipLevelMapper.updateCustomerVipLevel", customerVipLevel);
    }

    /**
     * 根据id删除相关信息
     *
     * @param customerVipLevel
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "删除会员VIP等级")
    public int deleteCustomerVipLevel(CustomerVipLevel customerVipLevel) throws Exception {
        // The deleted flag is set on the caller's bean before the update, so the bean stays marked
        // after the call. No name check is made here.
        customerVipLevel.setDeleted(true);
        return (int) dao.update("CustomerVipLevelMapper.updateCustomerVipLevel", customerVipLevel);
    }

    /**
     * 根据会员VIP等级名字来判断名字是否重复
     * 用于新增与修改的判断
     *
     * @param vipLevelName
     * @return
     * @throws Exception
     */
    @Override
    public int getCustomerVipLevelIDByName(String vipLevelName) throws Exception {

        // An empty or null name gives -1 without a query, the same value as no match, so insert
        // and update treat it as free.
        if (StringUtils.isEmpty(vipLevelName))
            return -1;

        Integer vipLevelID = (Integer)
                dao.findForObject("CustomerVipLevelMapper.getCustomerVipLevelIDByNameInAll", vipLevelName);

        if (vipLevelID == null)
            return -1;
        else
            return vipLevelID;
    }

    /**
     * 获取指定店铺下拉框中的会员VIP等级信息
     *
     * @param storeID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerVipLevelForSpinner(Integer storeID) throws Exception {
        // The store ID is passed straight to the statement and may be null.
        return (List<PageData>) dao.findForList("CustomerVipLevelMapper.getCustomerVipLevelForSpinner",storeID);
    }

}
