/*
 * Declares gift-card order queries: a paged list, the detail and products of one gift-card order
 * by ID, paged totals shaped as Excel rows, and an unclaimed-card lookup whose filters arrive in
 * one PageData argument.
 */
package com.pririno.service.shop;

import com.pririno.bean.util.excel.report.OrderGiftCardExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface OrderGiftCardService {

    List<PageData> getOrderGiftCardListPage(Page page)throws Exception;

    PageData getOrderGiftCardDetailByID(int orderGiftCardID)throws Exception;

    List<PageData> getOrderGiftCardProductsByID(int orderGiftCardID)throws Exception;

    List<OrderGiftCardExcel> getGiftCardOrderTotalListPage(Page page)throws Exception;

    PageData getUnclaimedGiftCardByStoreIDAndTime(PageData page)throws Exception;
}
