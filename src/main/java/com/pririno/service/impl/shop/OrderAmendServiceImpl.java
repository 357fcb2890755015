/*
 * Marks an order as paid by hand and records the change. It reads the order header snapshot,
 * inserts a customer payment row with the negated pay amount, updates the header's payment fields,
 * then writes an amendment record. The record holds the status before and after. Each failed write
 * returns -1 at once; earlier writes are not undone by this method.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.CustomerPayment;
import com.pririno.bean.shop.OrderAmend;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerPaymentService;
import com.pririno.service.shop.OrderAmendService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderAmendServiceImpl implements OrderAmendService {

    @Resource
    private DaoSupport dao;
    @Resource
    private OrderHeaderService orderHeaderService;
    @Resource
    private CustomerPaymentService customerPaymentService;

    @Override
    @DBLog(description = "修改订单付款状态")
    public int updateOrderPaymentStatus(OrderAmend oa) throws Exception {
        // The snapshot must exist and hold pay_amount, customer_id and pay_status_id, or the reads
        // below fail.
        PageData pd = orderHeaderService.getOrderHeader(oa.getOrderID());
        OrderHeader oh = new OrderHeader();
        oh.setOrderID(oa.getOrderID());
        oh.setModifyBy(oa.getCreatedBy());
        oh.setModifyDate(new Date());
        oh.setPaymentModeID(11);
        oh.setPaymentDate(new Date());
        // Going through toString keeps the stored decimal exact in the BigDecimal.
        oh.setPayAmountActual(new BigDecimal(pd.get("pay_amount").toString()));
        oh.setPayStatusID(14);
        CustomerPayment cp = new CustomerPayment();
        cp.setOrderID(oa.getOrderID());
        cp.setPaymentModeID(11);
        cp.setCreatedBy(oa.getCreatedBy());
        cp.setCreatedDate(new Date());
        // The payment is recorded as a negative amount: pay_amount 25.50 becomes -25.50.
        cp.setPayAmount(new BigDecimal(pd.get("pay_amount").toString()).multiply(new BigDecimal("-1")));
        cp.setCustomerID(pd.getInteger("customer_id"));
        // The payment row is written before the header. If the header update then fails, this
        // method leaves the payment row in place.
        if (customerPaymentService.insertCustomerPayment(cp) <= 0) {
            return -1;
        }
        if (orderHeaderService.updateOrderHeaderSelective(oh) <= 0) {
            return -1;
        }
        oa.setAmendField("pay_status_id");
        // The before-value comes from the snapshot read at the start, taken before the header was
        // changed.
        oa.setPaymentStatusIDBefore(pd.getInteger("pay_status_id"));
        oa.setPaymentStatusIDAfter(14);
        return this.insertOrderAmend(oa);
    }

    /**
     * 新建订单修改记录
     * @param oa 订单修改model
     * @return 修改记录id
     * @throws Exception 异常
     */
    @DBLog(description = "新建订单修改记录")
    private int insertOrderAmend(OrderAmend oa) throws Exception {
        // The save is expected to fill orderAmendID on the bean. If it stays null the method
        // returns -1.
        dao.save("OrderAmendMapper.insertOrderAmend", oa);
        Integer id = oa.getOrderAmendID();
        if (id == null) {
            return -1;
        } else {
            return id;
        }
    }

}
