/*
 * Supplies the list of after-sale request types for a dropdown by passing a null parameter to one
 * mapper query.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderSaleSupportTypeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderSaleSupportTypeServiceImpl implements OrderSaleSupportTypeService {

    @Resource
    private DaoSupport dao;

    @Override
    public List<PageData> getOrderSaleSupportTypeForSpinner() throws Exception {
        return (List<PageData>) dao.findForList("OrderSaleSupportTypeMapper.getOrderSaleSupportTypeForSpinner", null);
    }
}
