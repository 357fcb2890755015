/*
 * Supplies the charge type options for a spinner, passing a null parameter to the list mapper and
 * returning its rows unchanged.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ChargeTypeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ChargeTypeServiceImpl implements ChargeTypeService {

	@Resource
	private DaoSupport dao;

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getChargeTypeListForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("ChargeTypeMapper.getChargeTypeForSpinner", null);
	}

}
