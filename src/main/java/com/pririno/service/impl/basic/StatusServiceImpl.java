/*
 * Supplies lists of status options for drop-downs. Nearly every getter calls getStatusForSpinner
 * with a fixed type string, so one StatusMapper statement serves every status kind, and each
 * wrapper differs only in the string it passes. The charge tariff getter is the exception: it runs
 * its own statement with no parameter.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.StatusService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StatusServiceImpl implements StatusService {
    
    /**
     * Injected DAO shared by all the getters.
     */
    @Resource
    private DaoSupport dao;
    
    /**
     * 获取指定类型状态，用于下拉框
     * @param statusType
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getStatusForSpinner(String statusType) throws Exception {
        // statusType is the only parameter the statement receives, and the rows come back as
        // PageData maps without conversion.
        return  (List<PageData>) dao.findForList("StatusMapper.getStatusForSpinner",statusType);
    }
    
    /**
     * 获得订单状态下拉框
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getOrderStatusForSpinner() throws Exception {
        // Each wrapper from here down fixes one type string and adds no filtering or sorting of
        // its own.
        return this.getStatusForSpinner("OrderStatus");
    }
    
    /**
     * 获得支付状态下拉框
     */
    @Override
    public List<PageData> getOrderPaymentStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("OrderPaymentStatus");
    }
    
    /**
     * 配送状态
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getDeliveryStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("DeliveryStatus");
    }

    /**
     * 获得通知状态下拉框
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getNoticeStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("NoticeStatus");
    }
    
    /**
     * 获得通用类型的状态下拉框
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCommonStatusForSpinner() throws Exception {
        // This one passes CommonType, unlike the other wrappers, whose strings end in Status.
        return this.getStatusForSpinner("CommonType");
    }
    
    /**
     * 获得访问方式状态下拉框
     * @return
     */
    @Override
    public List<PageData> getAccessModeStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("AccessModeStatus");
    }
    
    /**
     * 获取订单问题状态下拉框
     */
    @Override
    public List<PageData> getOrderTroubleStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("OrderTroubleStatus");
    }
    
    /**
     * 获得佣金状态
     */
    @Override
    public List<PageData> getCommissionStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("CommissionStatus");
    }

    /**
     * 获得资费状态
     */
    @Override
    public List<PageData> getChargeTariffStatusStatusForSpinner() throws Exception {
        // Does not go through getStatusForSpinner: its own statement runs with a null parameter,
        // so no type string is involved.
        return (List<PageData>) dao.findForList("StatusMapper.getChargeTariffStatusForSpinner", null);
    }

    /**
     * 获取OrderSaleSupportStatus对应的状态
     */
    @Override
    public List<PageData> getOrderSaleSupportStatusForSpinner() throws Exception {
        return this.getStatusForSpinner("OrderSaleSupportStatus");
    }

    @Override
    public List<PageData> getInvoiceStatusForSpinner() throws Exception {
        // Same delegation pattern, with the type string InvoiceStatus.
        return this.getStatusForSpinner("InvoiceStatus");
    }


}
