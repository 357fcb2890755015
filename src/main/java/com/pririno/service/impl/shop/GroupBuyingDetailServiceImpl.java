/*
 * Writes the link row between a group-buying campaign and one product. The row copies its creator,
 * modifier and modify date from the campaign, so it carries the same audit fields as its parent.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.GroupBuying;
import com.pririno.bean.shop.GroupBuyingDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.GroupBuyingDetailService;
import com.pririno.util.DBLog;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 团购明细表服务层实现
 */
@Service
public class GroupBuyingDetailServiceImpl implements GroupBuyingDetailService {

	@Resource
	private DaoSupport dao;

	/**
	 * 批量新增团购详情
	 * @param selectID 商品id
	 * @param groupBuying 团购信息
	 * @throws Exception
	 */
	@Override
	@DBLog(description = "批量新增团购详情")
	public void insertGroupBuyingDetail(String selectID, GroupBuying groupBuying) throws Exception {
		// 批量新增团购商品详情
		GroupBuyingDetail groupBuyingDetail = new GroupBuyingDetail();
		// 设置默认值
		groupBuyingDetail.setCreatedBy(groupBuying.getCreatedBy());
		groupBuyingDetail.setCreatedDate(new Date());
		groupBuyingDetail.setRemark("");
		groupBuyingDetail.setModifyDate(groupBuying.getModifyDate());
		groupBuyingDetail.setModifyBy(groupBuying.getModifyBy());
		groupBuyingDetail.setDeleted(false);
		// The campaign id must already be set, so the campaign has to be saved first.
		// insertGroupBuying does that before calling this method.
		groupBuyingDetail.setGroupBuyingID(groupBuying.getGroupBuyingID());
		// selectID must be a single integer string. Null or a comma list throws
		// NumberFormatException, so each call writes exactly one detail row.
		groupBuyingDetail.setProductID(Integer.valueOf(selectID));
		dao.save("GroupBuyingDetailMapper.insertGroupBuyingDetail", groupBuyingDetail);
	}

}
