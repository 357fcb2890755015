/*
 * Supplies payment terms as rows for a drop-down list, through one mapper query that takes no
 * filter.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PaymentTermsService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PaymentTermsServiceImpl implements PaymentTermsService {

    @Resource
    private DaoSupport dao;

    @Override
    public List<PageData> getPaymentTermsForSpinner() throws Exception {
        return (List<PageData>) dao.findForList("PaymentTermsMapper.getPaymentTermsForSpinner", null);
    }
}
