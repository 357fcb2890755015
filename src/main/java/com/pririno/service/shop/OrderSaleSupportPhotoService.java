/*
 * Declares a single insert of an after-sales photo record, returning an int.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.OrderSaleSupportPhoto;

public interface OrderSaleSupportPhotoService {

    // 添加售后照片
    int insertOrderSaleSupportPhoto(OrderSaleSupportPhoto orderSaleSupportPhoto)throws Exception;

}
