/*
 * Supplies balance type entries for a spinner from InvoiceBalanceTypeMapper, returning them as
 * InvoiceBalanceType beans instead of PageData rows.
 */
package com.pririno.service.impl.finiance;

import com.pririno.bean.finance.InvoiceBalanceType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.finiance.InvoiceBalanceTypeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class InvoiceBalanceTypeServiceImpl implements InvoiceBalanceTypeService {
	
	// 注入数据库操作类
	@Resource
	private DaoSupport dao;

	// 获取下拉框用的余额类型列表
	@Override
	public List<InvoiceBalanceType> getInvoiceBalanceTypeForSpinner() throws Exception {
		// A null parameter is passed, so this call supplies no filter and no paging.
		return (List<InvoiceBalanceType>) dao.findForList("InvoiceBalanceTypeMapper.getInvoiceBalanceTypeForSpinner", null);
	}

}
