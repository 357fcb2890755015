/*
 * Returns the coin transaction types as rows for a selection control by running one mapper query
 * with no parameter.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerCoinTransactionTypeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerCoinTransactionTypeServiceImpl implements CustomerCoinTransactionTypeService {

    @Resource
    private DaoSupport dao;


    /**
     * 获取美币交易类型记录
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerCoinTransactionTypeListForSpinner() throws Exception {
        // Rows pass through unchanged. The cast from the DAO's Object result is unchecked.
        return (List<PageData>) dao.findForList("CustomerCoinTransactionTypeMapper.getCustomerCoinTransactionTypeListForSpinner", null);
    }
}
