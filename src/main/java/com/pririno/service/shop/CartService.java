/*
 * Declares paged listing of cart details and cart removal, either by a single cart ID or keyed by
 * a customer ID.
 */
package com.pririno.service.shop;

import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

/**
 * Title: CartService.java
 * Description: 购物车业务
 */
public interface CartService {
    List<PageData> getCartDetailListPage(Page page) throws Exception;

    int deleteCart(int cartID) throws Exception;

    int deleteCartAll(int customer) throws Exception;

}
