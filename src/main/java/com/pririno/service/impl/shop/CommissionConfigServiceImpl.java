/*
 * Reads and saves per-store commission percentages. The two read methods build default rows with
 * zero percentages and then overlay stored rows from CommissionConfigMapper. Per-category rows
 * come from CategoryService's top-level categories with type 2, and store-wide rows use category 0
 * with types 3 and 1. The update method converts percentages to fractions, inserts rows that have
 * no ID and updates rows that have one. It throws CommissionConfigSetException if any write
 * changed nothing.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.CommissionConfig;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.CategoryService;
import com.pririno.service.shop.CommissionConfigService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;
import com.pririno.util.exception.CommissionConfigSetException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CommissionConfigServiceImpl implements CommissionConfigService {

    @Resource
    private CategoryService categoryService;

    @Resource
    private DaoSupport dao;

    /**
     * 获取商城第一级商品分类及其佣金设置
     *
     * @param storeID 对应的商城ID
     * @return List<PageData>
     * @throws Exception
     */
    @Override
    public List<PageData> getCommissionConfigList(Integer storeID) throws Exception {

        // The category rows are filled in place and returned, so each category yields exactly one
        // result row whether or not it has stored settings.
        List<PageData> parentCategory = categoryService.getParentCategoryForSpinner();
        List<PageData> commissionConfig = (List<PageData>) dao.findForList("CommissionConfigMapper.getCommissionConfigByStoreID", storeID);
        for (PageData pd : parentCategory) {
            Integer categoryID = pd.getInteger("category_id");
            pd.put("commission_config_id", null);
            pd.put("commission_type_id", 2);
            pd.put("store_id", storeID);
            pd.put("category_id", categoryID);
            pd.put("percentage_level1", 0.0);
            pd.put("percentage_level2", 0.0);
            pd.put("percentage_level3", 0.0);

            for (PageData item : commissionConfig) {

                // Integer.equals compares values; == would compare references and miss IDs outside
                // the small cached range.
                if (categoryID.equals(item.getInteger("category_id"))) {
                    // putAll overwrites the defaults with every stored column. The break keeps
                    // only the first stored row for a category.
                    pd.putAll(item);
                    break;
                }
            }
        }
        return parentCategory;
    }

    /**
     * 推荐的商城佣金设置
     *
     * @param storeID 对应的商城ID
     * @return List<PageData>
     * @throws Exception
     */
    @Override
    public List<PageData> getCommissionRecommendConfig(Integer storeID) throws Exception {

        // Default store-wide rows use category_id 0, which updateCommissionConfig treats as the
        // store-level case. The list order is type 3 first, then type 1.
        PageData pd1 = new PageData();
        pd1.put("commission_type_name", "经验值分成百分比");
        pd1.put("commission_config_id", null);
        pd1.put("category_id", 0);
        pd1.put("store_id", storeID);
        pd1.put("commission_type_id", 3);
        pd1.put("percentage_level1", 0.0);
        pd1.put("percentage_level2", 0.0);
        pd1.put("percentage_level3", 0.0);

        PageData pd2 = new PageData();
        pd2.put("commission_type_name", "现金分成百分比");
        pd2.put("commission_config_id", null);
        pd2.put("category_id", 0);
        pd2.put("store_id", storeID);
        pd2.put("commission_type_id", 1);
        pd2.put("percentage_level1", 0.0);
        pd2.put("percentage_level2", 0.0);
        pd2.put("percentage_level3", 0.0);

        List<PageData> list = new ArrayList<>();
        list.add(pd1);
        list.add(pd2);

        List<PageData> recommendConfig = (List<PageData>) dao.findForList("CommissionConfigMapper.getCommissionRecommendConfig", storeID);
        for (PageData pd : list) {

            for (PageData item : recommendConfig) {

                // There is no break here, so if several stored rows share a type, the last one
                // wins.
                if (pd.getInteger("commission_type_id").equals(item.getInteger("commission_type_id"))) {
                    pd.putAll(item);
                }
            }
        }

        return list;
    }

    /**
     * 批量设置商城佣金
     *
     * @param commissionConfig 要设置的佣金List
     * @throws Exception
     */
    @DBLog(description = "保存商城佣金设置")
    @Override
    public int updateCommissionConfig(List<CommissionConfig> commissionConfig) throws Exception {
        boolean flag = true;
        // Items are modified in place, so after the call the caller's objects hold the divided
        // fractions.
        ListIterator<CommissionConfig> iterator = commissionConfig.listIterator();
        while (iterator.hasNext()) {
            CommissionConfig item = iterator.next();
            BigDecimal divide = new BigDecimal("100");

            // Input is in percent, for example 12.5 becomes 0.125. Dividing by 100 always
            // terminates, so BigDecimal.divide without a scale does not throw.
            item.setPercentageLevel1(item.getPercentageLevel1().divide(divide));
            item.setPercentageLevel2(item.getPercentageLevel2().divide(divide));
            item.setPercentageLevel3(item.getPercentageLevel3().divide(divide));
            // A row without an ID is new and is inserted. Rows whose category ID is negative match
            // neither branch and are skipped.
            if (item.getCommissionConfigID() == null) {

                if (item.getCategoryID() > 0) {

                    Integer id = (Integer) dao.save("CommissionConfigMapper.insertCommissionConfig", item);
                    if (id == null) {
                        flag = false;
                    }
                }

                if (item.getCategoryID() == 0) {
                    Integer id = (Integer) dao.save("CommissionConfigMapper.insertCommissionConfig", item);
                    if (id == null) {
                        flag = false;
                    }
                }
            }
            // A row that already has a positive ID is updated. A result of zero rows marks the
            // whole batch as failed.
            if (item.getCommissionConfigID() > 0) {
                if (item.getCategoryID() > 0) {

                    int rows = (int) dao.update("CommissionConfigMapper.updateCommissionConfig", item);
                    if (rows <= 0) flag = false;
                }

                if (item.getCategoryID() == 0) {
                    int rows = (int) dao.update("CommissionConfigMapper.updateCommissionConfig", item);
                    if (rows <= 0) flag = false;
                }

            }
        }
        // The check runs only after the loop, so every item is written or attempted before the
        // exception is thrown.
        if (!flag) {
            throw new CommissionConfigSetException("商城佣金比例设置出错了，请稍后再试");
        } else {
            // The method returns 1 on success no matter how many rows were written.
            return 1;
        }
    }

    /**
     * 获取商品对应的商城设置的佣金比例
     *
     * @param productID
     * @param storeID
     * @throws Exception
     */
    @Override
    public int getCommissionConfig(Integer productID, Integer storeID) throws Exception {
        // A raw map carries both keys, matching the parameter names the mapper statement reads.
        Map map = new HashMap();
        map.put("productID", productID);
        map.put("storeID", storeID);
        // The single value found is unboxed to int, so a null result would throw a
        // NullPointerException.
        return (int) dao.findForObject("CommissionConfigMapper.getCommissionConfigByProductIDAndStoreID", map);
    }
}
