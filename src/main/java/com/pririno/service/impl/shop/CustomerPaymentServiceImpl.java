/*
 * Stores customer payments one at a time or in a batch, and reads them back page by page. Both
 * insert methods report -1 when no ID comes back.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.CustomerPayment;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerPaymentService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerPaymentServiceImpl implements CustomerPaymentService {

    @Resource
    private DaoSupport dao;
    @Override
    public List<PageData> getCustomerPaymentListPage(Page page) throws Exception {

        return (List<PageData>) dao.findForList("CustomerPaymentMapper.getCustomerPaymentListPage",page);
    }

    @Override
    @DBLog(description = "新增支付记录")
    public int insertCustomerPayment(CustomerPayment customerPayment) throws Exception {

        dao.save("CustomerPaymentMapper.insertCustomerPayment", customerPayment);
        // The ID is read from the bean after save, and it stays null, so the method returns -1,
        // unless the insert statement writes the generated key back.
        Integer customerPaymentID = customerPayment.getCustomerPaymentID();
        if (customerPaymentID == null)
            return -1;
        else
            return customerPaymentID;
    }

    /**
     * 批量插入会员支付记录
     * @param list
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "批量插入会员支付记录")
    public int batchInsertCustomerPayment(List<CustomerPayment> list) throws Exception {
        // Whatever batchSave returns is cast to Integer and passed on, with null turned into -1. A
        // result of another type would throw ClassCastException.
        Integer id = (Integer)dao.batchSave("CustomerPaymentMapper.batchInsertCustomerPayment", list);
        if (id == null)
            return -1;
        else
            return id;
    }


    //根据支付ID获得支付记录
    @Override
    public List<PageData> getCustomerPaymentListPageByID(Page page) throws Exception {
        // The filter criteria arrive inside the Page, not as a separate argument.
        return (List<PageData>) dao.findForList("CustomerPaymentMapper.getCustomerPaymentListPageByID",page);
    }

}
