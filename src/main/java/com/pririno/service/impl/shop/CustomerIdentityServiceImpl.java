/*
 * Reads customer identity records by page or by ID, and updates one after stamping who changed it
 * and when.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CustomerIdentity;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerIdentityService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerIdentityServiceImpl implements CustomerIdentityService {

    @Resource
    private DaoSupport dao;

    @Override
    public List<PageData> getCustomerIdentityListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerIdentityMapper.getCustomerIdentityListPage",page);
    }

    @Override
    public PageData getCustomerIdentityByID(int id) throws Exception {
        return (PageData) dao.findForObject("CustomerIdentityMapper.getCustomerIdentityByID",id);
    }

    @Override
    public int updateCustomerIdentity(CustomerIdentity customerIdentity,SystemUser user) throws Exception {
        // The caller's modify date and modifier are overwritten here. The user and its ID must be
        // non-null, because toString is called on the ID.
        customerIdentity.setModifyDate(new Date());
        customerIdentity.setModifyBy(user.getSystemUserID().toString());
        // Returns the result of dao.update cast to int.
        return (int)dao.update("CustomerIdentityMapper.updateCustomerIdentity",customerIdentity);
    }
}
