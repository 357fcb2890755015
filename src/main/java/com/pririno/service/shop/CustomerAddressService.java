/*
 * Declares customer address operations: paged listing through a Page, single lookup as a bean,
 * update, insert with the acting SystemUser, and a lookup by address details.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CustomerAddress;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerAddressService.java
 * Description: 客户地址管理
 */
public interface CustomerAddressService {
    // 查询客户地址
    List<PageData> getCustomerAddressListPageByCustomerID(Page page) throws Exception;

    // 获取单个客户地址信息
    CustomerAddress getCustomerAddress(int customerAddressID) throws Exception;

    //更新客户地址
    int updateCustomerAddress(CustomerAddress customerAddress) throws Exception;

    //插入顾客地址
    int insertCustomerAddress(CustomerAddress customerAddress, SystemUser systemUser) throws Exception;

    /**
     * Takes all four values, address, customer ID, telephone and consignee name. The Integer
     * return type lets the result be null.
     */
    Integer getCustomerAddressByAddressAndCustomerIDAndTelAndConsigneeName(String address, Integer customerID, String tel, String consigneeName) throws Exception;
}
