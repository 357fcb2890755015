/*
 * Serves customer reads and writes through DaoSupport statements, with PhotoService handling
 * profile pictures. When a customer is updated with a new file, the profile photo is swapped first
 * and the bean is then written with the new photo ID. The bind modal list walks the customer tree
 * one level at a time through recursionMethod, gathering the starting ID and every descendant's ID
 * into one comma-separated string for the paged query. The batch balance and experience updates
 * for commission splits drop the DAO's result.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.Photo;
import com.pririno.bean.shop.Customer;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PhotoService;
import com.pririno.service.shop.CustomerService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CustomerServiceImpl implements CustomerService {

    @Resource
    private DaoSupport dao;

    /**
     * Only updateCustomer uses this, to delete the old profile photo and store the new one.
     */
    @Resource
    private PhotoService photoService;

    /**
     * 分页查询客户列表
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("CustomerMapper.getCustomerListPage", p);
    }

    /**
     * 分页查询客户信息
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerCartListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("CustomerMapper.getCustomerCartListPage", p);
    }

    /**
     * 根据CUSTOMER_ID获取用户信息
     *
     * @param customerID
     * @return
     * @throws Exception
     */
    @Override
    public PageData getCustomer(int customerID) throws Exception {
       return (PageData)  dao.findForObject("CustomerMapper.getCustomerByID",customerID);
    }

    /**
     * 获取所有经销商的信息列表
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerBindListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerMapper.getCustomerBindListPage",page);
    }

    /**
     * 修改用户信息
     *
     * @param customer
     * @param photo
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "更改用户信息")
    public int updateCustomer(Customer customer, MultipartFile photo) throws Exception {
        // A null or empty file leaves the profile photo ID as the caller set it and goes straight
        // to the update.
        if (photo != null && !photo.isEmpty()) {
            // The old photo record is deleted before the upload runs, so any exception from the
            // upload or the photo insert comes after that deletion.
            if (customer.getProfilePhotoID()!= null)
                photoService.deletePhoto(customer.getProfilePhotoID());

            // Type 3 is used both for the upload and for the Photo row, and the creator is copied
            // from the customer's modifier.
            String photoPath = UploadImage.uploadPic(photo,3);
            Photo logo = new Photo();
            logo.setPhotoTypeID(3);
            logo.setPhotoPath(photoPath);
            logo.setCreatedBy(customer.getModifyBy());
            logo.setCreatedDate(new Date());
            Integer photoID = photoService.insertPhotoSelective(logo);
            // Setting the new photo ID on the customer lets the update statement write it along
            // with the other fields.
            customer.setProfilePhotoID(photoID);
        }
        return (int)dao.update(("CustomerMapper.updateCustomer"),customer);
    }

    /**
     * 分页查询线下会员列表
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getOffLineCustomerListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerMapper.getOffLineCustomerListPage", page);
    }

    /**
     * 分页获取指定客户及其所有下级客户信息
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerBindModalListPage(Page page) throws Exception {
        StringBuffer params = new StringBuffer();
        // The customerID criterion is a string parsed to Integer; a missing or non-numeric value
        // throws before any query runs.
        Integer customerID =Integer.valueOf(page.getPd().getString("customerID"));

        params.append(customerID);

        PageData pd = new PageData();
        // Only the customer and store IDs go to the first-level query, not the paging criteria.
        pd.put("customerID",customerID);

        pd.put("storeID",page.getPd().get("storeID"));

        //第一层
        List<PageData> childID = (List<PageData>) dao.findForList("CustomerMapper.getChildCustomerList", pd);

        //剩余层
        recursionMethod(childID,params);

        // Example: customer 10 with children 11 and 12, where 11 has child 13, gives the string
        // 10,11,12,13. It is stored under the key parms for the paged statement.
        page.getPd().put("parms",params.toString());
        return (List<PageData>) dao.findForList("CustomerMapper.getChildCustomerListPage",page);
    }

    /**
     * 根据redPacketID获得指定红包中的用户信息
     *
     * @param redPacketID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerByRedPacketID(int redPacketID) throws Exception {
        return (List<PageData>)dao.findForList("CustomerMapper.getCustomerByRedPacketID",redPacketID);
    }

    /**
     * 根据id获得用户Bean信息
     *
     * @param customerID
     * @return
     * @throws Exception
     */
    @Override
    public Customer getCustomerBeanByID(int customerID) throws Exception {
        return (Customer) dao.findForObject("CustomerMapper.getCustomerBeanByID",customerID);
    }

    /**
     * 根据storeID和时间获得商店对应的新增用户个数
     * @param pd
     * @return
     * @throws Exception
     */
    @Override
    public BigDecimal getNewCustomerByStoreIDAndTime(PageData pd) throws Exception {

        // The count comes back from the statement cast to BigDecimal, so the statement's result
        // type must match.
        return (BigDecimal) dao.findForObject("CustomerMapper.getNewCustomerByStoreIDAndTime",pd);
    }

    /**
     * 佣金分成批量更新会员的账户资金
     * @param list
     * @throws Exception
     */

    @Override
    @DBLog(description = "佣金分成批量更新会员的账户资金")
    public void batchUpdateCustomerBalance(List<Customer> list) throws Exception {
        // The DAO's row count is discarded, so callers get no sign of how many balances changed.
        dao.update("CustomerMapper.batchUpdateCustomerBalance",list);
    }

    /**
     * 佣金分成批量更新会员的账户经验值
     * @param list
     * @throws Exception
     */

    @Override
    @DBLog(description = "佣金分成批量更新会员的账户经验值")
    public void batchUpdateCustomerBalanceExp(List<Customer> list) throws Exception {
        dao.update("CustomerMapper.batchUpdateCustomerBalanceExp",list);
    }

    //逐层求子节点，把所有下级客户ID追加到params
    public void  recursionMethod(List<PageData> childIDs,StringBuffer params) throws Exception {

        // Walks the tree breadth-first: each pass queries the children of every node in the
        // current level, and those children become the next level. The loop ends when a level is
        // empty. The list passed in must be non-null, and customer links must form no cycle, or
        // the loop never ends.
        while (childIDs.size() > 0)
        {
            List<PageData> nextLevel = new ArrayList<>();
            for (PageData item : childIDs) {
                // Each child is looked up with its own store_id, read under the column keys
                // customer_id and store_id.
                Integer customerID = item.getInteger("customer_id");
                Integer storeID = item.getInteger("store_id");

                PageData pd = new PageData();
                pd.put("customerID",customerID);
                pd.put("storeID",storeID);

                // Each ID is appended before its children are fetched, so the string lists IDs
                // level by level. A null child list from the query is skipped.
                params.append("," + customerID );
                List<PageData> children = (List<PageData>) dao.findForList("CustomerMapper.getChildCustomerList", pd);
                if (children != null)
                    nextLevel.addAll(children);
            }
            childIDs = nextLevel;
        }
    }

    /**
     * 账户资金增加
     * @param money        增加的金额
     * @param customerID   要增加的用户ID
     * @param modifyBy     修改人
     * @return
     * @throws Exception
     */
    @Override
    public int addBalance(BigDecimal money,int customerID,String modifyBy) throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("money",money);
        params.put("customerID",customerID);
        params.put("modifyBy",modifyBy);
        // The modify date is always the current time, and the method returns the DAO's update
        // count cast to int.
        params.put("modifyDate",new Date());
        return (int)dao.update("CustomerMapper.addBalance",params);
    }
}
