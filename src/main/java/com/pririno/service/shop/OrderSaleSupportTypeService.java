/*
 * Declares one lookup that supplies after-sales types as PageData rows for a dropdown.
 */
package com.pririno.service.shop;

import com.pririno.util.PageData;

import java.util.List;

public interface OrderSaleSupportTypeService {

// 获取下拉列表可选数据
    List<PageData> getOrderSaleSupportTypeForSpinner()throws Exception;

}
