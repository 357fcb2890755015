/*
 * Declares customer payment records: two paged listings, a single insert, and a batch insert from
 * a list.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.CustomerPayment;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CustomerPaymentService.java
 * Description: 客户付款
 */

public interface CustomerPaymentService {

    List<PageData> getCustomerPaymentListPage(Page page) throws Exception;

    //插入客户支付记录
    int insertCustomerPayment(CustomerPayment customerPayment) throws Exception;

    //批量插入客户支付记录
    int batchInsertCustomerPayment(List<CustomerPayment> customerPaymentList) throws Exception;

    /**
     * Takes only a Page, like getCustomerPaymentListPage, so any ID it uses must be carried inside
     * that Page.
     */
    List<PageData> getCustomerPaymentListPageByID(Page page) throws Exception;

}
