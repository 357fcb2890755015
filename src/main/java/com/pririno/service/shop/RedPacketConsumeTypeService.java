/*
 * Declares one lookup that returns red-packet consumption types as beans for a dropdown.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.RedPacketConsumeType;

import java.util.List;

public interface RedPacketConsumeTypeService {

// 获取下拉列表可选数据
    List<RedPacketConsumeType> getRedPacketConsumeTypeForSpinner()throws Exception;

}
