/*
 * Manages customer levels with DaoSupport mapper statements, following the same checks as the
 * other grouping services. Before an insert or update, getLevelIDByName finds any level that
 * already holds the name, and the method returns -1 on a clash. Insert draws a code prefixed CL
 * and uses getCustomerLevelID to test whether the code is taken. Update and delete share one
 * update statement.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.CustomerLevel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerLevelService;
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
public class CustomerLevelServiceImpl implements CustomerLevelService {

    @Resource
    private DaoSupport dao;

    /**
     * 新增操作
     *
     * @param customerLevel
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新增会员等级")
    public int insertCustomerLevel(CustomerLevel customerLevel) throws Exception {
        int levelID = getLevelIDByName(customerLevel.getLevelName());
        // A positive lookup result means the name is taken, so no code is drawn and nothing is
        // saved. An empty name gives -1 and passes this check.
        if (levelID > 0)
            return -1;
        // getCustomerLevelID is the lookup handed to the generator; it returns -1 for an unused
        // code.
        String levelCode = RandomCode.generateNoRepeatCode("CL", this::getCustomerLevelID);
        customerLevel.setLevelCode(levelCode);
        dao.save("CustomerLevelMapper.insertCustomerLevel", customerLevel);
        // The ID comes from the bean after save, so it is present only if the insert statement
        // fills in the generated key; otherwise the method returns -1.
        Integer customerLevelID = customerLevel.getCustomerLevelID();
        if (customerLevelID == null)
            return -1;
        else
            return customerLevelID;
    }

    /**
     * 根据levelCode验证code是否重复
     * @param levelCode
     * @return
     * @throws Exception
     */
    @Override
    public int getCustomerLevelID(String levelCode) throws Exception {
        if (StringUtils.isEmpty(levelCode))
            return -1;

        Integer customerLevelID = (Integer)
                dao.findForObject("CustomerLevelMapper.getCustomerLevelIDByLevelCodeInAll", levelCode);

        if (customerLevelID == null)
            return -1;
        else
            return customerLevelID;
    }

    /**
     * 分页查询所有的会员等级
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerLevelListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("CustomerLevelMapper.getCustomerLevelListPage", p);
    }

    /**
     * 找到指定店铺下的会员等级信息
     *
     * @param id
     * @return
     * @throws Exception
     */
    @Override
    public PageData getCustomerLevel(int id,int storeID) throws Exception {

        // Both IDs are primitive ints here, so the map always carries a storeID value.
        HashMap<String, Object> map = new HashMap<>();

        map.put("id", id);
        map.put("storeID", storeID);

        return (PageData) dao.findForObject("CustomerLevelMapper.getCustomerLevel", map);
    }

    /**
     * 更新会员等级
     *
     * @param customerLevel
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "更新会员等级")
    public int updateCustomerLevel(CustomerLevel customerLevel) throws Exception {

        int id = getLevelIDByName(customerLevel.getLevelName());
        int customerLevelID = customerLevel.getCustomerLevelID();
        // A level may keep its own name: a lookup of 4 for level 4 passes, but a lookup of 4 while
        // updating level 9 returns -1 with no write.
        if (id > 0 && id !=customerLevelID)
            return -1;
        return (int) dao.update("CustomerLevelMapper.updateCustomerLevel", customerLevel);
    }

    /**
     * 根据指定CUSTOMER_LEVEL_ID来删除会员等级
     *
     * @param customerLevel
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "删除会员等级")
    public int deleteCustomerLevel(CustomerLevel customerLevel) throws Exception {
        // Uses the update statement unchanged and sets nothing on the bean, so the effect depends
        // entirely on the fields the caller supplied.
        return (int) dao.update("CustomerLevelMapper.updateCustomerLevel", customerLevel);
    }

    /**
     * 根据会员等级名字来判断名字是否重复
     * 用于新增与修改的判断
     *
     * @param levelName
     * @return
     * @throws Exception
     */
    @Override
    public int getLevelIDByName(String levelName) throws Exception {

        // An empty or null name gives -1 without a query, the same result as no match.
        if (StringUtils.isEmpty(levelName))
            return -1;

        Integer levelID = (Integer)
                dao.findForObject("CustomerLevelMapper.getLevelIDByNameInAll", levelName);

        if (levelID == null)
            return -1;
        else
            return levelID;
    }

    /**
     * 返回所有店铺下会员等级列表
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerLevelForSpinner() throws Exception {
        // Null is passed as the parameter, so this method supplies no store or other filter to the
        // statement.
        return (List<PageData>) dao.findForList("CustomerLevelMapper.getCustomerLevelForSpinner",null);
    }


}
