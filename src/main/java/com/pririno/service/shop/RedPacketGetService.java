/*
 * Declares red-packet claims: a paged usage list and an update of one RedPacketGet record.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.RedPacketGet;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface RedPacketGetService {

    List<PageData> getRedPacketUseListPage(Page page)throws Exception;

    int updateRedPacketGet(RedPacketGet redPacketGet)throws Exception;

}
