/*
 * Maintains item owners within the current user's warehouse. New owners get a unique "IO" code
 * from RandomCode, which uses getItemOwnerID as its existence check (-1 meaning the code is free).
 * The insert also stamps the user's warehouse and creator. Listing and the spinner filter by the
 * user's warehouse, and update and delete record the modifier and time.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.warehouse.ItemOwner;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.ItemOwnerService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 货主的service实现类
 *
 */
@Service
public class ItemOwnerServiceImpl implements ItemOwnerService {

    @Resource
    private DaoSupport dao;

    /**
     * This no-argument overload generates a new code; the overload taking an Integer fetches an
     * owner row instead.
     */
    @Override
    public String getItemOwner() throws Exception {
        String itemOwnerCode = "";
        itemOwnerCode = RandomCode.generateNoRepeatCode("IO" , this::getItemOwnerID);
        return itemOwnerCode;
    }

    /**
     * Returns -1 for an empty code or one that no row uses; otherwise returns the owner's ID.
     */
    public int getItemOwnerID(String itemOwnerCode) throws Exception {
        if (StringUtils.isEmpty(itemOwnerCode))//容错
            return -1;
        Integer itemOwnerID = (Integer) dao.findForObject("ItemOwnerMapper.getItemOwnerIDByCodeInAll", itemOwnerCode);
        if (itemOwnerID == null) {
            return -1;
        }
        return itemOwnerID;
    }

    /**
     * 根据货主名字取出Id,若不存在返回-1；
     *
     * @param itemOwner
     * @return
     */
    @Override
    public int getItemOwnerInAll(ItemOwner itemOwner) throws Exception {
        // A null, empty or whitespace-only name returns -1 without querying; a null itemOwner
        // itself throws NullPointerException.
        if (!StringUtils.isNotBlank(itemOwner.getItemOwnerName())) {
            return -1;
        }
        Integer i = (Integer) dao.findForObject("ItemOwnerMapper.getItemOwnerInAll", itemOwner);
        if (i == null) {
            return -1;
        }
        return i;
    }

    /**
     * 添加货主信息
     *
     * @param itemOwner
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "添加货主")
    public int insertItemOwner(ItemOwner itemOwner , SystemUser systemUser) throws Exception {
        // The code is generated before the save. The warehouse and creator always come from the
        // logged-in user, replacing any values on the incoming object.
        String itemOwnerCode = getItemOwner();
        itemOwner.setItemOwnerCode(itemOwnerCode);
        itemOwner.setWarehouseID(systemUser.getWarehouseID());
        itemOwner.setCreatedBy(systemUser.getSystemUserID().toString());
        itemOwner.setCreatedDate(new Date());
        return (int) dao.save("ItemOwnerMapper.insertItemOwner", itemOwner);
    }

    /**
     * 根据id获取货主
     *
     * @param itemOwnerID
     * @return
     * @throws Exception
     */
    @Override
    public PageData getItemOwner(Integer itemOwnerID) throws Exception {
        return (PageData) dao.findForObject("ItemOwnerMapper.getItemOwner", itemOwnerID);
    }

    /**
     * 货主列表
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getItemOwnerListPage(Page page , SystemUser systemUser) throws Exception {
        // Overwrites any warehouse_id already in the page parameters, so results are limited to
        // the user's warehouse; page.getPd() must not be null.
        page.getPd().put("warehouse_id", systemUser.getWarehouseID());
        return (List<PageData>) dao.findForList("ItemOwnerMapper.getItemOwnerListPage", page);
    }

    /**
     * 修改货主信息
     *
     * @param itemOwner
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "修改货主信息")
    public int updateItemOwner(ItemOwner itemOwner , SystemUser systemUser) throws Exception {
        itemOwner.setModifyDate(new Date());
        itemOwner.setModifyBy(systemUser.getSystemUserID().toString());
        int i = (int) dao.update("ItemOwnerMapper.updateItemOwner", itemOwner);
        return i;
    }

    /**
     * 删除货主信息
     *
     * @param itemOwner
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "删除货主")
    public int deleteItemOwner(ItemOwner itemOwner , SystemUser systemUser) throws Exception {
        // Deletion goes through an update mapper call with modifier stamps; the returned value is
        // its affected-row count.
        itemOwner.setModifyDate(new Date());
        itemOwner.setModifyBy(systemUser.getSystemUserID().toString());
        int i = (int) dao.update("ItemOwnerMapper.deleteItemOwner", itemOwner);
        return i;
    }

    /**
     * 根据仓库编号获取货主选择器
     *
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getItemOwnerForSpinner(SystemUser systemUser) throws Exception {
        // Only the user's warehouse ID is passed to the query.
        List<PageData> pageDatas = (List<PageData>) dao.findForList("ItemOwnerMapper.getItemOwnerForSpinner", systemUser.getWarehouseID());
        return pageDatas;
    }

}
