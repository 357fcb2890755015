/*
 * Reads a paged list of red packets that customers have received and used, and updates one
 * received packet. Both go through mapper statements on the shared DAO.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.RedPacketGet;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.RedPacketGetService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 会员领取的红包业务实现
 */
@Service
public class RedPacketGetServiceImpl implements RedPacketGetService {

	@Resource
	private DaoSupport dao;

	// 红包领取及使用列表
	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getRedPacketUseListPage(Page page) throws Exception {
		// The Page carries the filters and paging into the list statement.
		return (List<PageData>) dao.findForList("RedPacketGetMapper.getRedPacketUseListPage", page);
	}

	// 修改领取的红包（使用状态、使用的订单）
	@Override
	@DBLog(description = "修改领取的红包")
	public int updateRedPacketGet(RedPacketGet redPacketGet) throws Exception {
		// Writes the fields set on the bean, and the DAO result is cast to int. No modify date is
		// stamped here, unlike RedPacketServiceImpl.updateRedPacket.
		return (int) dao.update("RedPacketGetMapper.updateRedPacketGet", redPacketGet);
	}

}
