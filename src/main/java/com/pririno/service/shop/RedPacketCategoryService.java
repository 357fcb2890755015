/*
 * Declares one query for the category rows linked to a red packet ID.
 */
package com.pririno.service.shop;

import com.pririno.util.PageData;

import java.util.List;

public interface RedPacketCategoryService {
     // 查询品类列表
    List<PageData> getCategoryIDsByRedPacketID(int redPacketID)throws Exception;

}
