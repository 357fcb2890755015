/*
 * Looks up the category rows that one red packet ID can be used on. It passes the ID to a single
 * mapper statement through the shared DaoSupport and returns the resulting list.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.RedPacketUseCategoryService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RedPacketUseCategoryServiceImpl implements RedPacketUseCategoryService {
	
	@Resource
	private DaoSupport dao;

	@Override
	public List<PageData> getCategoryIDsUseByRedPacketID(int redPacketID) throws Exception {
		return (List<PageData>)dao.findForList("RedPacketUseCategoryMapper.getCategoryIDsUseByRedPacketID", redPacketID);
	}

}
