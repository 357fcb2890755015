/*
 * Declares one query that returns all order trouble types as a list of HashMaps.
 */
package com.pririno.service.shop;

import java.util.HashMap;
import java.util.List;

public interface OrderTroubleTypeService {
    /**
     * 查询所有的订单异常类型
     */
    List<HashMap<String, Object>> getOrderTroubleTypeList()throws Exception;

}
