/*
 * Declares the order-trouble service: a paged list, creating a trouble record together with a
 * message, looking one up by order ID or by its own ID, and partial updates.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderTrouble;
import com.pririno.bean.shop.OrderTroubleMessage;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface OrderTroubleService {

    List<PageData> getOrderTroubleListPage(Page page)throws Exception;

    /**
     * Takes the trouble record and its message in one call.
     */
    int insertSelective(OrderTrouble orderTrouble,OrderTroubleMessage orderTroubleMessage)throws Exception;

    OrderTrouble getOrderTroubleByOrderID(int orderID)throws Exception;

    OrderTrouble getOrderTroubleByID(int orderTroubleID)throws Exception;

    int updateOrderTroubleSelective(OrderTrouble orderTrouble)throws Exception;

}
