/*
 * Declares order-trouble messages: inserting one, sending one with a boxed WeChat user ID that may
 * be null, and listing the messages of one trouble record.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderTroubleMessage;

import java.util.HashMap;
import java.util.List;

public interface OrderTroubleMessageService {

// 添加异常订单消息
    int insertSelective(OrderTroubleMessage message)throws Exception;

// 发送信息
    void saveSendMessage(OrderTroubleMessage message, Integer wechatUserID)throws Exception;

// 获取订单信息列表
    List<HashMap<String, Object>> getMessageListByTroubleID(int orderTroubleID)throws Exception;

}
