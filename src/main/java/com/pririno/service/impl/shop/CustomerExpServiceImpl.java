/*
 * Records member experience entries through paged listing by member, a single insert returning the
 * new ID, and a batch insert. doCommissionDivide uses the batch insert to credit or reverse
 * experience. The single insert reads its ID back from the bean, while the batch insert passes on
 * the DAO's Integer result, and doCommissionDivide treats 0 or less as failure.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.CustomerExp;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CustomerExpService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CustomerExpServiceImpl implements CustomerExpService {

    @Resource
    private DaoSupport dao;

    /***
     * 通过用户ID获取用户经验值记录
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCustomerExpListPageByID(Page page) throws Exception {
        return (List<PageData>) dao.findForList("CustomerExpMapper.getCustomerExpListPageByID", page);
    }

    /**
     * 插入一条经验值记录
     * @param customerExp
     * @return
     * @throws Exception
     */
    @Override
    public int insertCustomerExp(CustomerExp customerExp) throws Exception {
        // The save result is ignored. A null ID on the bean after saving becomes -1.
        dao.save("CustomerExpMapper.insertCustomerExp",customerExp);
        Integer customerExpID = customerExp.getCustomerExpID();
        if (customerExpID == null) {
            return -1;
        }
        return customerExpID;
    }

    /**
     * 批量插入
     * @param explist
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "批量新增用户经验值")
    public int batchInsertCustomerExp(List<CustomerExp> explist) throws Exception {
        // Whatever Integer batchSave returns is passed through unchanged, and only null becomes
        // -1.
        Integer id = (Integer)dao.batchSave("CustomerExpMapper.batchInsertCustomerExp",explist);
        if(id==null){
            return -1;
        }
        return id;
    }
}
