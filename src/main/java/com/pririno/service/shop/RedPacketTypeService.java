/*
 * Declares one lookup that returns red-packet types as beans for a dropdown.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.RedPacketType;

import java.util.List;

public interface RedPacketTypeService {
    // 获取下拉列表可选数据
    List<RedPacketType> getRedPacketTypeForSpinner()throws Exception;

}
