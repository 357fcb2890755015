/*
 * Manages product consolidations, each of which must have a unique name and a product that no
 * other consolidation uses. Lookups by name, SKU or product return -1 for blank input or no match,
 * and insert and update read that -1 to decide whether a value is free.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductConsolidation;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductConsolidationService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ProductConsolidationServiceImpl implements ProductConsolidationService {

    @Resource
    private DaoSupport dao;

    @Override
    @DBLog(description = "新增商品组合")
    public int insertProductConsolidation(ProductConsolidation pc) throws Exception {
        // The name and product are checked separately, and a conflict on either one refuses the
        // insert with -1.
        int id1 = getProductConsolidationIDByName(pc.getConsolidationName());
        if (id1 > 0) {
            return -1;
        }
        int id2 = getProductConsolidationIDByProductID(pc.getProductID());
        if (id2 > 0) {
            return -1;
        }
        dao.save("ProductConsolidationMapper.insertProductConsolidation", pc);
        // The ID comes from the bean after save, so the mapper must set the generated key on it.
        Integer id = pc.getProductConsolidationID();
        if (id == null) {
            return -1;
        }
        return id;
    }

    @Override
    public PageData getProductConsolidation(int productConsolidationID) throws Exception {
        return (PageData) dao.findForObject("ProductConsolidationMapper.getProductConsolidation", productConsolidationID);
    }

    @Override
    @DBLog(description = "修改商品组合")
    public int updateProductConsolidation(ProductConsolidation pc) throws Exception {
        int id = getProductConsolidationIDByName(pc.getConsolidationName());
        int productConsolidationID = pc.getProductConsolidationID();
        // A match counts as a conflict only when it belongs to a different consolidation. For
        // example, updating consolidation 3 whose product is used by 3 passes, while one used by 8
        // returns -1.
        if (id > 0 && id != productConsolidationID) {
            return -1;
        }
        int id1 = getProductConsolidationIDByProductID(pc.getProductID());
        if (id1 > 0 && id1 != productConsolidationID) {
            return -1;
        }
        return (Integer) dao.update("ProductConsolidationMapper.updateProductConsolidation", pc);
    }

    @Override
    public int getProductConsolidationIDByName(String consolidationName) throws Exception {
        if (StringUtils.isEmpty(consolidationName)) {
            return -1;
        }
        Integer productConsolidationID = (Integer) dao.findForObject("ProductConsolidationMapper.getProductConsolidationIDByName", consolidationName);
        if (productConsolidationID == null) {
            return -1;
        }
        return productConsolidationID;
    }

    @Override
    public int getProductConsolidationIDBySKU(String sku) throws Exception {
        if (StringUtils.isEmpty(sku)) {
            return -1;
        }
        Integer productConsolidationID = (Integer) dao.findForObject("ProductConsolidationMapper.getProductConsolidationIDBySKU", sku);
        if (productConsolidationID == null) {
            return -1;
        }
        return productConsolidationID;
    }

    @Override
    public List<PageData> getProductConsolidationListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("ProductConsolidationMapper.getProductConsolidationListPage", p);
    }

    @Override
    @DBLog(description = "删除商品组合")
    public int deleteProductConsolidation(ProductConsolidation pc) throws Exception {
        // Reuses the update statement, so the outcome depends on the fields set on the passed
        // bean.
        return (Integer) dao.update("ProductConsolidationMapper.updateProductConsolidation", pc);
    }

    @Override
    public int getProductConsolidationIDByProductID(Integer productID) throws Exception {
        // Spring's isEmpty(Object) is true for null, so a null productID returns -1 without a
        // query.
        if (StringUtils.isEmpty(productID)) {
            return -1;
        }
        Integer productConsolidationID = (Integer) dao.findForObject("ProductConsolidationMapper.getProductConsolidationIDByProductID", productID);
        if (productConsolidationID == null) {
            return -1;
        }
        return productConsolidationID;
    }
}
