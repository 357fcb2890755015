/*
 * Cart service that passes each call to the shared DaoSupport under a named CartMapper statement.
 * It offers one paged detail query, a delete of a single cart row and a delete of every cart row
 * for one customer.
 */
package com.pririno.service.impl.shop;

import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CartService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CartServiceImpl implements CartService {

    @Resource
    private DaoSupport dao;

    /**
     * 分页获取购物车明细列表
     *
     * @param page 条件
     * @return list
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getCartDetailListPage(Page page) throws Exception {
        // The DAO hands back an untyped object, so the result is cast to a list of PageData rows;
        // the Page object itself is the statement parameter.
        return (List<PageData>) dao.findForList("CartMapper.getCartDetailListPage", page);
    }

    /**
     * 物理删除商品
     *
     * @param cartID 商品ID
     * @return 影响行数
     * @throws Exception
     */
    @DBLog(description = "物理单条删除购物车商品")
    @Override
    public int deleteCart(int cartID) throws Exception {
        // The DAO result is cast to int and returned as the affected row count, so zero means no
        // cart row had that ID.
        return (int) dao.delete("CartMapper.deleteCartByCartID", cartID);
    }

    @Override
    public int deleteCartAll(int customerID) throws Exception {

        // Unlike deleteCart, this removes every row matched by customer ID and carries no DBLog
        // annotation.
        return (int) dao.delete("CartMapper.deleteCartByCustomerID", customerID);
    }
}
