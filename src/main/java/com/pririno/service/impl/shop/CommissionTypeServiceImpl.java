/*
 * Supplies the commission types for a selection control by running one mapper query with no
 * parameter and returning its rows unchanged.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CommissionTypeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CommissionTypeServiceImpl implements CommissionTypeService {

    @Resource
    private DaoSupport dao;

    /**
     * 获取提成类型数据,仅作显示用
     *
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCommissionTypeForSpinner() throws Exception {
        // The DAO returns Object, so the cast to a list of PageData rows is unchecked.
        return (List<PageData>) dao.findForList("CommissionTypeMapper.getCommissionTypeForSpinner", null);
    }
}
