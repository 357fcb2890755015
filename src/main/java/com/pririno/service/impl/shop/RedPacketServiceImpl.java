/*
 * Creates red packets with their target customers, categories and products and their usable
 * categories and products. It also reads, lists and updates red packets. On insert, the header row
 * is saved first to get its ID. That ID is copied onto every row of the five child lists, and each
 * list is then batch-saved with its own statement. Deletion is done by setting deleted through
 * updateRedPacket.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.RedPacket;
import com.pririno.bean.shop.RedPacketCategory;
import com.pririno.bean.shop.RedPacketCustomer;
import com.pririno.bean.shop.RedPacketProduct;
import com.pririno.bean.shop.RedPacketUseCategory;
import com.pririno.bean.shop.RedPacketUseProduct;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.RedPacketService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @Description 红包业务实现
 */
@Service
public class RedPacketServiceImpl implements RedPacketService {

	@Resource
	private DaoSupport dao;

	/**
	 * 新建红包，及其发放的会员、品类、商品和可使用的品类、商品
	 * @return 红包id，失败返回-1
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "新建红包")
	public int insertRedPacket(RedPacket form, List<RedPacketCustomer> selectCustomer, List<RedPacketCategory> selectCategory, List<RedPacketProduct> selectProduct,
							   List<RedPacketUseCategory> selectUseCategory, List<RedPacketUseProduct> selectUseProduct) throws Exception {
		// The created date and deleted=false are forced here, whatever the form held.
		form.setCreatedDate(new Date());
		form.setDeleted(false);
		dao.save("RedPacketMapper.insertRedPacket", form);
		// The ID is read back from the bean after the save, and every child list needs it.
		Integer redPacketID = form.getRedPacketID();
		// Without an ID the method returns -1 before touching any child list. The header save has
		// already run by this point.
		if (redPacketID == null) {
			return -1;
		}
		// Each of the five lists must be non-null, because the enhanced for loop throws on null.
		// An empty list is simply passed through.
		for (RedPacketCustomer c : selectCustomer) {
			c.setRedPacketID(redPacketID);
		}
		for (RedPacketCategory c : selectCategory) {
			c.setRedPacketID(redPacketID);
		}
		for (RedPacketProduct p : selectProduct) {
			p.setRedPacketID(redPacketID);
		}
		for (RedPacketUseCategory c : selectUseCategory) {
			c.setRedPacketID(redPacketID);
		}
		for (RedPacketUseProduct p : selectUseProduct) {
			p.setRedPacketID(redPacketID);
		}
		// The five batch saves run only after every child row holds the ID. Their order is
		// customers, categories, products, usable categories, then usable products. An empty list
		// still reaches batchSave here, unlike PhotoServiceImpl, which returns early.
		dao.batchSave("RedPacketMapper.insertRedPacketCustomer", selectCustomer);
		dao.batchSave("RedPacketMapper.insertRedPacketCategory", selectCategory);
		dao.batchSave("RedPacketMapper.insertRedPacketProduct", selectProduct);
		dao.batchSave("RedPacketMapper.insertRedPacketUseCategory", selectUseCategory);
		dao.batchSave("RedPacketMapper.insertRedPacketUseProduct", selectUseProduct);
		// Success returns the new red packet ID; the batch results are not checked.
		return redPacketID;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getRedPacketListPage(Page page) throws Exception {
		// The Page carries the filters and paging; the result is cast to a PageData list.
		return (List<PageData>) dao.findForList("RedPacketMapper.getRedPacketListPage", page);
	}

	@Override
	public PageData getRedPacketByID(int redPacketID) throws Exception {
		// Returns the row as PageData, which is null if the mapper finds nothing.
		return (PageData) dao.findForObject("RedPacketMapper.getRedPacketByID", redPacketID);
	}

	/**
	 * 修改红包（设置deleted即删除）
	 * @return 影响行数
	 * @throws Exception 异常
	 */
	@Override
	@DBLog(description = "修改红包")
	public int updateRedPacket(RedPacket redPacket) throws Exception {
		// The modify date is stamped on every update, including the one that sets deleted.
		redPacket.setModifyDate(new Date());
		return (int) dao.update("RedPacketMapper.updateRedPacket", redPacket);
	}

}
