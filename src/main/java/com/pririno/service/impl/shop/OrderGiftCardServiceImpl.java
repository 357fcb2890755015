/*
 * Read-only lookups for gift card orders. Each method passes a Page, an ID or a PageData filter to
 * the named OrderGiftCardMapper statement through the DAO and casts the result. The list methods
 * return rows, while the detail and unclaimed lookups return a single PageData.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.util.excel.report.OrderGiftCardExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderGiftCardService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderGiftCardServiceImpl implements OrderGiftCardService {

    @Resource
    private DaoSupport dao;

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getOrderGiftCardListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("OrderGiftCardMapper.getOrderGiftCardListPage", p);
    }

    @Override
    public PageData getOrderGiftCardDetailByID(int orderGiftCardID) throws Exception {
        return (PageData) dao.findForObject("OrderGiftCardMapper.getOrderGiftCardDetail", orderGiftCardID);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getOrderGiftCardProductsByID(int orderGiftCardID) throws Exception {
        return (List<PageData>) dao.findForList("OrderGiftCardMapper.getOrderGiftCardProductsByID", orderGiftCardID);
    }

    @SuppressWarnings("unchecked")
	@Override
	public List<OrderGiftCardExcel> getGiftCardOrderTotalListPage(Page page) throws Exception {
		// The rows are typed as OrderGiftCardExcel report beans rather than PageData, so the
		// statement's columns must map onto that bean.
		return (List<OrderGiftCardExcel>) dao.findForList("OrderGiftCardMapper.getGiftCardOrderTotalListPage", page);
	}

	/**
     * 根据门店id和时间段获取未领取的礼品卡
     */
	@Override
	public PageData getUnclaimedGiftCardByStoreIDAndTime(PageData pd) throws Exception {
		// The whole PageData, carrying the store and time range, is passed as the filter.
		return (PageData) dao.findForObject("OrderGiftCardMapper.getUnclaimedGiftCardByStoreIDAndTime", pd);
	}
}
