/*
 * Lists coin transactions in pages, either all of them or for one member. It also inserts a single
 * coin transaction and returns the ID read back from the bean, or -1 when none was set.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.CustomerCoin;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerCoinService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerCoinServiceImpl implements CustomerCoinService {

    @Resource
    private DaoSupport dao;

    /***
     * 获取美币交易记录列表
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerCoinListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerCoinMapper.getCustomerCoinListPage", page);
    }

    /***
     * 通过CustomerID获取该会员美币交易记录
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerCoinListPageByID(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerCoinMapper.getCustomerCoinListPageByID", page);
    }

    /***
     * 新增美币交易记录
     *
     * @param customerCoin
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新增会员金币交易记录")
    public int insertCustomerCoin(CustomerCoin customerCoin) throws Exception {
        // The save result is ignored, and success is judged only by whether the bean carries an ID
        // after the insert.
        dao.save("CustomerCoinMapper.insertCustomerCoin", customerCoin);
        Integer customerCoinID = customerCoin.getCustomerCoinID();
        if (customerCoinID == null) {
            return -1;
        }
        return customerCoinID;
    }
}
