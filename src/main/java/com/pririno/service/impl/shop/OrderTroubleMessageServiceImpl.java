/*
 * Saves messages on an order trouble and lists them by trouble ID. saveSendMessage inserts the
 * message first and then, only when a type ID is given, changes the parent trouble's type, using
 * the message's creator and created date as the modifier and modification time.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderTrouble;
import com.pririno.bean.shop.OrderTroubleMessage;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.OrderTroubleMessageService;
import com.pririno.service.shop.OrderTroubleService;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderTroubleMessageServiceImpl implements OrderTroubleMessageService {

    @Resource
    private DaoSupport dao;

    @Resource
    private OrderTroubleService orderTroubleService;

    @Override
    public int insertSelective(OrderTroubleMessage orderTroubleMessage) throws Exception {
        dao.save("OrderTroubleMessageMapper.insertSelective", orderTroubleMessage);
        Integer id = orderTroubleMessage.getOrderTroubleMessageID();
        // Returns -1 when the insert left no generated ID on the bean.
        if (id == null) {
            return -1;
        }
        return id;
    }

    @Override
    public void saveSendMessage(OrderTroubleMessage orderTroubleMessage, Integer orderTroubleTypeID) throws Exception {
        // The generated ID is ignored here, and the trouble update reads the trouble ID from the
        // message bean, so that ID must be set by the caller.
        insertSelective(orderTroubleMessage);
        //如果问题类型id不为空(null)，则更新问题的类型。
        if (orderTroubleTypeID != null) {
            int troubleID = orderTroubleMessage.getOrderTroubleID();
            OrderTrouble trouble = new OrderTrouble();
            trouble.setOrderTroubleID(troubleID);
            trouble.setOrderTroubleTypeID(orderTroubleTypeID);
            trouble.setModifyBy(orderTroubleMessage.getCreatedBy());
            trouble.setModifyDate(orderTroubleMessage.getCreatedDate());
            orderTroubleService.updateOrderTroubleSelective(trouble);
        }
    }

    @Override
    public List<HashMap<String, Object>> getMessageListByTroubleID(int orderTroubleID) throws Exception {
        return (List<HashMap<String, Object>>) dao.findForList("OrderTroubleMessageMapper.getMessageListByTroubleID", orderTroubleID);
    }

}
