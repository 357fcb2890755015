/*
 * Supplies the charge order mode options for a spinner, passing a null parameter to the list
 * mapper and returning its rows as PageData maps.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ChargeOrderModeService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ChargeOrderModeServiceImpl implements ChargeOrderModeService {

	@Resource
	private DaoSupport dao;

	@Override
	@SuppressWarnings("unchecked")
	public List<PageData> getChargeOrderModeListForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("ChargeOrderModeMapper.getChargeOrderModeListForSpinner", null);
	}

}
