/*
 * Read-only lookup of all order trouble types: one statement with no parameter, each row returned
 * as a HashMap of column name to value.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderTroubleTypeService;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderTroubleTypeServiceImpl implements OrderTroubleTypeService {
	
	@Resource
    private DaoSupport dao;
	/** 
	 * <p>Title: getOrderTroubleTypeList</p> 
	 * <p>Description: </p>   
	 * @return
	 * @throws Exception
	 * @see com.pririno.service.shop.OrderTroubleTypeService#getOrderTroubleTypeList() 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<HashMap<String,Object>> getOrderTroubleTypeList() throws Exception {
		// null is passed because the statement takes no filter; the list is returned as the DAO
		// gives it.
		return (List<HashMap<String,Object>>) dao.findForList("OrderTroubleTypeMapper.getOrderTroubleTypeList", null);
	}

}
