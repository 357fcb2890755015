/*
 * Declares one query for the usage-category rows linked to a red packet ID.
 */
package com.pririno.service.shop;

import com.pririno.util.PageData;

import java.util.List;

public interface RedPacketUseCategoryService {
// 查询品类列表
    List<PageData> getCategoryIDsUseByRedPacketID(int redPacketID)throws Exception;
}
