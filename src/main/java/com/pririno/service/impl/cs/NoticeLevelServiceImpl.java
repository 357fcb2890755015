/*
 * Supplies notice level rows for a spinner by running one NoticeLevelMapper statement with no
 * parameter.
 */
package com.pririno.service.impl.cs;

import com.pririno.dao.DaoSupport;
import com.pririno.service.cs.NoticeLevelService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class NoticeLevelServiceImpl implements NoticeLevelService {
	
	//注入数据库操作类
	@Resource
	private DaoSupport dao;

	@Override
	public List<PageData> getNoticeLevelListForSpinner() throws Exception {
		// No Page is passed, so this call applies no paging.
		return (List<PageData>) dao.findForList("NoticeLevelMapper.getNoticeLevelList", null);
	}

}
