/*
 * Returns the list of purchase types from a single mapper query, as PageData rows.
 */
package com.pririno.service.impl.purchase;

import com.pririno.dao.DaoSupport;
import com.pririno.service.purchase.PurchaseTypeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PurchaseTypeServiceImpl implements PurchaseTypeService {
    @Resource
    private DaoSupport dao;

    /**
     * 获取采购类型列表数据
     *
     * @return {@link List<PageData>}
     */
    @Override
    public List<PageData> getPurchaseType() throws Exception {
        // null is passed as the parameter object since the query takes no arguments.
        List<PageData> pageDatas = (List<PageData>) dao.findForList("PurchaseTypeMapper.getPurchaseType", null);
        return pageDatas;
    }
}
