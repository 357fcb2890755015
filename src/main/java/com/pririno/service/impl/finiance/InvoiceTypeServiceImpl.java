/*
 * Loads the invoice types for a selection list by running the
 * InvoiceTypeMapper.getInvoiceTypeForSpinner query with no parameter and casting the result to a
 * list of InvoiceType.
 */
package com.pririno.service.impl.finiance;

import com.pririno.bean.finance.InvoiceType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.finiance.InvoiceTypeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class InvoiceTypeServiceImpl implements InvoiceTypeService {
    @Resource
    private DaoSupport dao;

    @Override
    public List<InvoiceType> getInvoiceTypeForSpinner() throws Exception {
        return (List<InvoiceType>) dao.findForList("InvoiceTypeMapper.getInvoiceTypeForSpinner", null);
    }
}
