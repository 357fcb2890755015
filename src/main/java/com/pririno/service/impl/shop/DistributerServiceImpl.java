/*
 * Lists distributors page by page and changes their records. The opened and audited toggles and
 * the general update all run the updateDistributer statement.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.Distributer;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.DistributerService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DistributerServiceImpl implements DistributerService {

    @Resource
    private DaoSupport dao;

    /**
     * 分页查询经销商列表
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getDistributerListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("DistributerMapper.getDistributerListPage", p);
    }

    /**
     * 切换经销商店铺的开启状态
     *
     * @param distributer
     * @return
     * @throws Exception
     */
    @Override
    public int updateShopOpened(Distributer distributer) throws Exception {
        // The flag is flipped from the bean the caller passed, not from the stored row: a bean
        // with opened true writes false. The whole bean goes to the update, so any other fields
        // set on it are written too.
        if (distributer.getOpened()==true)
            distributer.setOpened(false);
        else
            distributer.setOpened(true);
        return (int) dao.update("DistributerMapper.updateDistributer", distributer);
    }

    /**
     * 切换经销商店铺的审核状态
     * @param distributer
     * @return
     * @throws Exception
     */
    @Override
    public int updateShopAudited(Distributer distributer) throws Exception {
        // Same inversion for the audited flag, again based on the value the caller sent in.
        if (distributer.getAudited()==true)
            distributer.setAudited(false);
        else
            distributer.setAudited(true);
        return (int) dao.update("DistributerMapper.updateDistributer", distributer);
    }

    @Override
    public Distributer getDistributerByCustomerID(int customerID) throws Exception {

        // The result is cast straight to Distributer, so the statement must map its row to that
        // bean.
        return (Distributer) dao.findForObject("DistributerMapper.getDistributerByCustomerID",customerID);
    }

    /**
     * 更新经销商信息
     *
     * @param distributer
     * @return
     * @throws Exception
     */
    @Override
    public int updateDistributer(Distributer distributer) throws Exception {
        return (int) dao.update("DistributerMapper.updateDistributer", distributer);
    }


}
