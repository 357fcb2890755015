/*
 * Declares customer operations. These cover back-office and mini-app paged listings, lookups of
 * unbound customers, single lookups as PageData or as a Customer bean, and balance changes. They
 * also cover an edit that takes an uploaded file, a new-customer count, and batch balance and
 * growth-value updates from a list of Customer beans.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.Customer;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Title: CustomerService.java
 * Description: 客户管理
 */
public interface CustomerService {

    //获得顾客的列表，后台
    List<PageData> getCustomerListPage(Page page) throws Exception;

    //获得顾客的列表，前台（mini app）
    List<PageData> getCustomerCartListPage(Page page) throws Exception;

    PageData getCustomer(int customerID) throws Exception;

    /**
     * Takes the amount as a BigDecimal, so decimal money values keep their exact precision.
     */
    int addBalance(BigDecimal amount, int id, String types) throws Exception;

    //获取所有没有链接到微信的顾客集合（线上小程序版）
    List<PageData> getCustomerBindListPage(Page page) throws Exception;

    //编辑顾客信息，并且新增积分或者成长值
    int updateCustomer(Customer customer, MultipartFile uploadFile) throws Exception;

    //获取所有没有链接到微信的顾客集合（线下PC版）
    List<PageData> getOffLineCustomerListPage(Page page) throws Exception;

    //获取所有没有链接到微信的顾客集合（线上小程序版）分销店clerk业务员
    List<PageData> getCustomerBindModalListPage(Page page) throws Exception;

    //通过redPacketID获取顾客
    List<PageData> getCustomerByRedPacketID(int redPacketID) throws Exception;

    //通过ID获取customer实体类
    Customer getCustomerBeanByID(int customerID) throws Exception;

    //通过商铺ID和时间查找新用户数
    BigDecimal getNewCustomerByStoreIDAndTime(PageData pageData) throws Exception;

    //批量更新客户的余额和成长值
    void batchUpdateCustomerBalanceExp(List<Customer> list) throws Exception;

    /**
     * Like batchUpdateCustomerBalanceExp, it takes a list of Customer beans and returns nothing,
     * so a failure surfaces only as an Exception.
     */
    void batchUpdateCustomerBalance(List<Customer> list) throws Exception;
}
