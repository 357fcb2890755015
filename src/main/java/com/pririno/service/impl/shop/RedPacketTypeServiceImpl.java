/*
 * Reads red packet types for a selection list through one mapper query that takes no parameters.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.RedPacketType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.RedPacketTypeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RedPacketTypeServiceImpl implements RedPacketTypeService {

	@Resource
	private DaoSupport dao;

	// 获取下拉列表可选数据
	@SuppressWarnings("unchecked")
	@Override
	public List<RedPacketType> getRedPacketTypeForSpinner() throws Exception {
		// The statement is given a null parameter, and its rows are cast to typed RedPacketType
		// beans.
		return (List<RedPacketType>) dao.findForList("RedPacketTypeMapper.getRedPacketTypeForSpinner", null);
	}

}
