/*
 * Lists the category rows linked to one red packet through a single mapper query.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.RedPacketCategoryService;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RedPacketCategoryServiceImpl implements RedPacketCategoryService {

	@Resource
	private DaoSupport dao;

	// 查询品类列表
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getCategoryIDsByRedPacketID(int redPacketID) throws Exception {
		// The red packet ID is the only parameter, and the result is cast to a PageData list.
		return (List<PageData>) dao.findForList("RedPacketCategoryMapper.getCategoryIDsByRedPacketID", redPacketID);
	}

}
