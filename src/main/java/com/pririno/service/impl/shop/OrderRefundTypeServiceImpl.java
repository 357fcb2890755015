/*
 * Supplies refund type choices for a dropdown by running one statement and returning its rows as
 * PageData.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderRefundTypeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderRefundTypeServiceImpl implements OrderRefundTypeService {

	@Resource
	private DaoSupport dao;

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getOrderRefundTypeForSpinner() throws Exception {
		// null is passed because the query takes no input.
		return (List<PageData>) dao.findForList("OrderRefundTypeMapper.getOrderRefundTypeForSpinner", null);
	}

}
