/*
 * Manages group-buying campaigns: paged listings, lookups, create, update, delete and a status
 * sweep. insertGroupBuying saves the campaign first, so its generated id exists, then writes the
 * product link through GroupBuyingDetailService. updateGroupBuyingStatus loads every campaign and
 * compares its start and end dates with one timestamp. It collects the campaigns whose status must
 * move on and writes them in one batch update. Order line-item lookups go to
 * GroupBuyingOrderDetailService.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.GroupBuying;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.GroupBuyingDetailService;
import com.pririno.service.shop.GroupBuyingOrderDetailService;
import com.pririno.service.shop.GroupBuyingOrderService;
import com.pririno.service.shop.GroupBuyingService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @Description 团购表服务层实现
 */
@Service
public class GroupBuyingServiceImpl implements GroupBuyingService {

	@Resource
	private DaoSupport dao;

	/**
	 * Used by insertGroupBuying, after the campaign row has its id.
	 */
	@Resource
	private GroupBuyingDetailService groupBuyingDetailService;

	@Resource
	private GroupBuyingOrderService groupBuyingOrderService;

	/**
	 * Backs getGroupBuyingOrderDetail.
	 */
	@Resource
	private GroupBuyingOrderDetailService groupBuyingOrderDetailService;

	/**
	 * 查询管理团购页面列表
	 *
	 * @param p 页面
	 * @return 团购列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getManageGroupBuyingListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("GroupBuyingMapper.getManageGroupBuyingListPage", p);
	}

	/**
	 * 新增团购
	 *
	 * @param groupBuying 新增团购信息
	 * @param selectID    新增团购商品
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "新增团购")
	public int insertGroupBuying(GroupBuying groupBuying, String selectID) throws Exception {
		// 团购主表设置默认值
		groupBuying.setCreatedDate(new Date());
		groupBuying.setModifyDate(new Date());
		groupBuying.setDeleted(false);
		// A new campaign starts with a virtual person count of zero.
		groupBuying.setVirtualPersonCount(0);
		// 判断团购状态
		Date date = new Date();
		// Both bounds are inclusive and both dates must be non-null. With start 10:00, end 12:00
		// and now 11:00 the campaign gets 105 (started). At 09:00 or 13:00 it gets 104.
		if (groupBuying.getStartDate().getTime() <= date.getTime() && groupBuying.getEndDate().getTime() >= date.getTime()) {
			groupBuying.setStatusID("105");
		} else {
			groupBuying.setStatusID("104");
		}
		// 数据库存储团购
		dao.save("GroupBuyingMapper.insertGroupBuying", groupBuying);
		// 批量新增团购商品
		groupBuyingDetailService.insertGroupBuyingDetail(selectID, groupBuying);
		// 返回团购id
		return groupBuying.getGroupBuyingID();
	}

	/**
	 * 修改团购
	 *
	 * @param groupBuying 修改团购信息
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "修改团购")
	public int updateGroupBuying(GroupBuying groupBuying) throws Exception {
		// Despite its name, this holds the affected-row count from the update, not an id.
		int groupBuyingID = (int) dao.update("GroupBuyingMapper.updateGroupBuying", groupBuying);
		if (groupBuyingID == 0) {
			// No row matched, so -1 is returned. Otherwise the id comes from the bean the caller
			// passed in.
			return -1;
		} else {
			return groupBuying.getGroupBuyingID();
		}
	}

	/**
	 * 删除团购
	 *
	 * @param groupBuyingID 删除的团购id
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "删除团购")
	public int deleteGroupBuying(int groupBuyingID) throws Exception {
		// -1 signals that no row matched. Otherwise the affected-row count is returned.
		int row = (int) dao.update("GroupBuyingMapper.deleteGroupBuying", groupBuyingID);
		if (row == 0) {
			return -1;
		} else {
			return row;
		}
	}

	/**
	 * 查询团购管理列表
	 *
	 * @param p 页面
	 * @return 团购列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGroupBuyingManageListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("GroupBuyingMapper.getGroupBuyingManageListPage", p);
	}

	/**
	 * 查询团购管理下订单列表
	 *
	 * @param p 页面
	 * @return 订单列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGroupBuyingManageOrderListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("GroupBuyingMapper.getGroupBuyingManageOrderListPage", p);
	}

	/**
	 * 查询团购核销列表
	 *
	 * @param p 页面
	 * @return 团购核销列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGroupBuyingAgentListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("GroupBuyingMapper.getGroupBuyingAgentListPage", p);
	}

	/**
	 * 根据id获取团购详情
	 *
	 * @param GroupBuyingID 团购ID
	 * @return 团购详情
	 * @throws Exception 异常
	 */
	@Override
	public PageData getGroupBuyingByID(Integer GroupBuyingID) throws Exception {
		return (PageData) dao.findForObject("GroupBuyingMapper.getGroupBuyingByID", GroupBuyingID);
	}

	/**
	 * 查询团购下的所有订单
	 *
	 * @param p 页面
	 * @return 团购订单列表
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGroupBuyingOrderListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("GroupBuyingMapper.getGroupBuyingOrderListPage", p);
	}

	/**
	 * 查询团购下的所有商品
	 *
	 * @param groupBuyingOrderID 团购订单id
	 * @return 团购订单所属商品
	 * @throws Exception 异常
	 */
	@Override
	public List<PageData> getGroupBuyingOrderDetail(int groupBuyingOrderID) throws Exception {
		// Delegates unchanged, so the result has the same shape as the order-detail service's
		// query.
		return groupBuyingOrderDetailService.getGroupBuyingOrderDetailByGroupBuyingOrderID(groupBuyingOrderID);
	}

	/**
	 * 通过名称查询团购有无重复
	 * @param groupBuyingName 团购名称
	 * @return 有重复返回团购ID,否则返回-1
	 * @throws Exception 异常
	 */
	@Override
	public int getGroupBuyingByNameInAll(String groupBuyingName) throws Exception {
		// 如果团购名称为空,返回-1
		if (StringUtils.isEmpty(groupBuyingName)) {
			// A null or empty name short-circuits and runs no query.
			return -1;
		} else {
			Integer groupBuyingID = (Integer) dao.findForObject("GroupBuyingMapper.getGroupBuyingByNameInAll", groupBuyingName);
			if (groupBuyingID == null) {
				// The mapper returns null when no campaign carries the name, which maps to -1.
				return -1;
			} else {
				return groupBuyingID;
			}
		}
	}

	/**
	 * 更改数据库中的团购状态
	 */
	@Override
	public void updateGroupBuyingStatus() throws Exception{
		// 首先获取所有团购状态,与当前时间比较
		List<GroupBuying> groupBuyingList = getTotalGroupBuying();
		// One instant is used for the whole pass, so every campaign is judged against the same
		// time.
		Date now = new Date();
		// 当团购当前状态应该改变的对象列表
		List<GroupBuying> groupBuyingForChange = new ArrayList<>();
		for (GroupBuying groupBuying : groupBuyingList){
			Date groupBuyingStartTime = groupBuying.getStartDate();
			Date groupBuyingEndTime = groupBuying.getEndDate();
			// A fresh bean carries only the id and the new status, so the batch update sends just
			// those fields.
			GroupBuying groupBuying1 = new GroupBuying();
			groupBuying1.setGroupBuyingID(groupBuying.getGroupBuyingID());
			// 未开始-->已开始
			if (Objects.equals(groupBuying.getStatusID(),"104") && !groupBuyingStartTime.after(now)){
				// 状态变为105 （已开始）
				groupBuying1.setStatusID("105");
				// The two checks both read the status as loaded, so a campaign moves at most one
				// step per run. A 104 campaign whose end date has already passed becomes 105 now
				// and only ends on the next run.
				groupBuyingForChange.add(groupBuying1);
			}
			// 已开始-->已结束
			if (Objects.equals(groupBuying.getStatusID(),"105") && groupBuyingEndTime.before(now)){
				// 变为成功（106）还是失败（107）
				groupBuying1.setStatusID(this.getGroupBuyingStatusByID(groupBuying.getGroupBuyingID()));
				// The new status comes from a per-campaign query rather than from the dates, so it
				// costs one extra query for each campaign that ends.
				groupBuyingForChange.add(groupBuying1);
			}

		}
		// 批量更新需要变更的团购
		this.batchUpdateGroupBuyingStatus(groupBuyingForChange);
	}

	/**
	 * 查询团购中所有团购
	 * @return 所有团购列表
	 */
	public List<GroupBuying> getTotalGroupBuying() throws Exception {
		// Null parameter: loads every campaign, with no filter applied here.
		return (List<GroupBuying>) dao.findForList("GroupBuyingMapper.getTotalGroupBuying", null);
	}

	@DBLog(description = "定时任务修改团购状态")
	public void batchUpdateGroupBuyingStatus(List<GroupBuying> groupBuyings) throws Exception {
		// Receives only the beans collected as needing a change, each holding an id and a status.
		dao.batchUpdate("GroupBuyingMapper.batchUpdateGroupBuyingStatus", groupBuyings);
	}

	/**
	 * 根据id获取团购是成功还是失败
	 * @param groupBuyingID 团购信息id
	 */
	public String getGroupBuyingStatusByID(int groupBuyingID) throws Exception {
		// Returns the status string the mapper computes, which the sweep stores directly as the
		// campaign's new status.
		return (String) dao.findForObject("GroupBuyingMapper.getGroupBuyingStatusByID", groupBuyingID);
	}

}
