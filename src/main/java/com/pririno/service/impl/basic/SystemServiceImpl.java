/*
 * Read-only Spring service for system records. It fetches one system by ID, lists systems for a
 * spinner, and fetches the first system, each by passing a mapper statement name and parameter to
 * DaoSupport and casting the result.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SystemService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SystemServiceImpl implements SystemService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public PageData getSystem(Integer systemID)
			throws Exception {
		return (PageData) dao.findForObject("SystemMapper.getSystemByID", systemID);
	}

	@Override
	public List<PageData> getSystemListForSpinner() throws Exception {
		return (List<PageData>) dao.findForList("SystemMapper.getSystemListForSpinner", null);
	}
	
	@Override
	public PageData getFirstSystem() throws Exception {
		return (PageData) dao.findForObject("SystemMapper.getFirstSystem", null);
	}
}
