/*
 * Declares gift card operations. It covers paged listings of cards and of card orders, insert and
 * update with an uploaded file and the acting SystemUser, deletion by ID, lookup by ID, and a
 * name-existence check.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.GiftCard;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Title: GiftCardService.java
 * Description: 礼品卡
 */
public interface GiftCardService {

    //获取所有在线礼品卡
    List<PageData> getGiftCardListPage(Page page) throws Exception;

    //获取礼品卡订单
    List<PageData> getGiftCardOrderListPage(Page page) throws Exception;

    //添加礼品卡
    Integer insertGiftCard(GiftCard giftCard, MultipartFile uploadFile, SystemUser systemUserID) throws Exception;

    /**
     * Takes the same arguments as insertGiftCard and also returns a boxed Integer.
     */
    Integer updateGiftCard(GiftCard giftCard, MultipartFile uploadFile, SystemUser systemUserID) throws Exception;

    /**
     * Needs only the card ID, not the acting user.
     */
    Integer deleteGiftCard(Integer giftCardID) throws Exception;

    //根据giftCardID获取giftCard
    PageData getGiftCardByID(Integer giftCardID) throws Exception;

    //通过名称判断该礼品卡是否已存在
    int getGiftCardByNameInAll(String name) throws Exception;
}
