/*
 * Loads payment modes as key-value rows for a drop-down list, with no filter argument.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PaymentModeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PaymentModeServiceImpl implements PaymentModeService {

    @Resource
    private DaoSupport dao;

    @Override
    public List<PageData> getPaymentModeForSpinner() throws Exception {
        return (List<PageData>) dao.findForList("PaymentModeMapper.getPaymentModeForSpinner", null);
    }
}
