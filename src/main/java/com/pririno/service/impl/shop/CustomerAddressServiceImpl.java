/*
 * Reads and writes member delivery addresses through mapper statements. It covers paged listing by
 * member, lookup by ID, update, insert with creator stamping, and lookup of an existing address ID
 * by address, member, phone and consignee name. Each method makes a single DAO call. Insert is the
 * only one that adds audit fields and the only one logged through DBLog.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CustomerAddress;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerAddressService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerAddressServiceImpl implements CustomerAddressService {

    @Resource
    private DaoSupport dao;


    /**
     * 通过会员ID获取收货地址列表
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerAddressListPageByCustomerID(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerAddressMapper.getCustomerAddressListPageByCustomerID", page);
    }

    /**
     * 获取会员收货地址信息
     *
     * @param customerAddressID
     * @return
     * @throws Exception
     */
    @Override
    public CustomerAddress getCustomerAddress(int customerAddressID) throws Exception {
        return (CustomerAddress) dao.findForObject("CustomerAddressMapper.getCustomerAddressByID", customerAddressID);
    }

    /**
     * 更新会员收货地址信息
     *
     * @param customerAddress
     * @return
     * @throws Exception
     */
    @Override
    public int updateCustomerAddress(CustomerAddress customerAddress) throws Exception {
        return (Integer) dao.update("CustomerAddressMapper.updateCustomerAddress", customerAddress);
    }

    /**
     * 添加会员收货地址
     *
     * @param customerAddress
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新增会员收货地址")
    public int insertCustomerAddress(CustomerAddress customerAddress,SystemUser systemUser) throws Exception {
        // The creator and creation time are set on the bean before saving, because the insert
        // statement receives this bean.
        customerAddress.setCreatedBy(systemUser.getSystemUserID().toString());
        customerAddress.setCreatedDate(new Date());
        dao.save("CustomerAddressMapper.insertCustomerAddress", customerAddress);
        // The new ID is read back from the bean after saving, and null yields -1. Callers
        // therefore detect failure by a negative result rather than by an exception.
        Integer id = customerAddress.getCustomerAddressID();
        if (id == null) {
            return -1;
        }
        return id;
    }

    /**
     * 通过收货人信息获取已有地址ID
     * @param address1
     * @param customerID
     * @param tel
     * @param consigneeName
     * @return
     * @throws Exception
     */
    @Override
    public Integer getCustomerAddressByAddressAndCustomerIDAndTelAndConsigneeName(String address1, Integer customerID, String tel, String consigneeName) throws Exception {
        // The four criteria are packed into a PageData map under the keys the mapper statement
        // reads. The method returns the ID of an address matching all four at once.
        PageData pd = new PageData();
        pd.put("address1",address1);
        pd.put("customerID",customerID);
        pd.put("tel",tel);
        pd.put("consigneeName",consigneeName);
        return (Integer) dao.findForObject("CustomerAddressMapper.getCustomerAddressByAddressAndCustomerIDAndTelAndConsigneeName", pd);
    }
}
