/*
 * Reads red packet consume types for a selection list through one mapper query that takes no
 * parameters.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.RedPacketConsumeType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.RedPacketConsumeTypeService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RedPacketConsumeTypeServiceImpl implements RedPacketConsumeTypeService {

	@Resource
	private DaoSupport dao;

	// 获取下拉列表可选数据
	@SuppressWarnings("unchecked")
	@Override
	public List<RedPacketConsumeType> getRedPacketConsumeTypeForSpinner() throws Exception {
		// The statement is given a null parameter, and its rows are cast to typed
		// RedPacketConsumeType beans.
		return (List<RedPacketConsumeType>) dao.findForList("RedPacketConsumeTypeMapper.getRedPacketConsumeTypeForSpinner", null);
	}

}
