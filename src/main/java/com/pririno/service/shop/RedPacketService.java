/*
 * Declares red packets: creation along with linked customers, categories, products and usage
 * categories and products, a paged list, read by ID, and update.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.RedPacket;
import com.pririno.bean.shop.RedPacketCategory;
import com.pririno.bean.shop.RedPacketCustomer;
import com.pririno.bean.shop.RedPacketProduct;
import com.pririno.bean.shop.RedPacketUseCategory;
import com.pririno.bean.shop.RedPacketUseProduct;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface RedPacketService {

    /**
     * All five link lists go in with the RedPacket form in one call, the issuing and usage sets as
     * separate lists.
     */
    int insertRedPacket(RedPacket form, List<RedPacketCustomer> selectCustomer, List<RedPacketCategory> selectCategory, List<RedPacketProduct> selectProduct,
                        List<RedPacketUseCategory> selectUseCategory,List<RedPacketUseProduct>selectUseProduct)throws Exception;

    List<PageData> getRedPacketListPage(Page page)throws Exception;

    PageData getRedPacketByID(int redPacketID)throws Exception;

    int updateRedPacket(RedPacket redPacket)throws Exception;

}
