/*
 * Declares one lookup that returns group-buying order detail rows for a nullable Integer
 * group-buying order ID.
 */
package com.pririno.service.shop;

import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: GroupBuyingOrderDetailService.java
 * Description: 拼团订单明细
 */
public interface GroupBuyingOrderDetailService {

    List<PageData> getGroupBuyingOrderDetailByGroupBuyingOrderID(Integer groupBuyingOrderID) throws Exception;
}
