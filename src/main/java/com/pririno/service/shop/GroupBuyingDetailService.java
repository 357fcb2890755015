/*
 * Declares one write that takes the operator as a String and a GroupBuying bean, and returns
 * nothing.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.GroupBuying;

/**
 * Title: GroupBuyingDetailService.java
 * Description: 拼团明细
 */
public interface GroupBuyingDetailService {

    void insertGroupBuyingDetail(String systemUser, GroupBuying groupBuying) throws Exception;
}
