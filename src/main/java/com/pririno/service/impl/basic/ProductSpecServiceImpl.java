/*
 * Maintains the spec rows attached to products through mapper-named DAO statements. Insert and
 * update both first call getSpecByProductAndSpecID, which lets a spec appear at most once per
 * product and returns -1 on a conflict. batchInsertProductSpecBySpecGroup upserts a list, looking
 * up each product and spec pair to decide between those two paths.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductSpec;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductSpecService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductSpecServiceImpl implements ProductSpecService {

    @Resource
    private DaoSupport dao;


    @Override
    @DBLog( description="新建商品规格")
    public int insertProductSpec(ProductSpec productSpec) throws Exception {
        if (!getSpecByProductAndSpecID(productSpec.getProductSpecID(), productSpec.getSpecID(), productSpec.getProductID()))//判断规格是否被使用
            return  -1;
        dao.save("ProductSpecMapper.insertProductSpec", productSpec);
        Integer id = productSpec.getProductSpecID();
        if (id == null)
            return -1;
        return id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductSpecByProductID(Integer productID)
            throws Exception {
        return (List<PageData>) dao.findForList("ProductSpecMapper.getProductSpecByProductID", productID);
    }

    @Override
    public PageData getProductSpec(int productSpecID) throws Exception {
        return (PageData) dao.findForObject("ProductSpecMapper.getProductSpec", productSpecID);
    }

    @Override
    @DBLog( description="修改商品规格")
    public int updateProductSpec(ProductSpec productSpec) throws Exception {

        if (!getSpecByProductAndSpecID(productSpec.getProductSpecID(),
                productSpec.getSpecID(), productSpec.getProductID()))             //判断规格是否被使用

            return -1;
        return (Integer)dao.update("ProductSpecMapper.updateProductSpec", productSpec);
    }

    /**
     * Uses the update statement, so what it changes depends entirely on the fields the caller set
     * on the bean.
     */
    @Override
    @DBLog( description="删除商品规格")
    public int deleteProductSpec(ProductSpec productSpec) throws Exception {
        return (Integer) dao.update("ProductSpecMapper.updateProductSpec", productSpec);
    }

    /**
     * True when no row links this spec to this product, or when the existing row is the one being
     * edited. With an existing row 10, editing 10 gives true, inserting with a null id gives false
     * and editing 11 gives false.
     */
    @Override
    public boolean getSpecByProductAndSpecID(Integer productSpecID, Integer specID,
                                      Integer productID) throws Exception {
        PageData pd = new PageData();
        pd.put("specID", specID);
        pd.put("productID", productID);
        Integer id = (Integer) dao.findForObject("ProductSpecMapper.getSpecByProductAndSpecID",
                pd);
        if (id != null) {
            if (productSpecID == null)
                return false;
            if (!id.equals(productSpecID))
                return false;
        }
        return true;
    }

    @Override
    @DBLog( description="批量新建商品规格参数")
    public int batchInsertProductSpec(List<PageData> specs) throws Exception {
        return (Integer) dao.batchSave("ProductSpecMapper.batchInsertProductSpec", specs);
    }


    /**
     * An empty list returns -1. Items are handled in order and processing stops at the first
     * failure, leaving earlier items written; on success the list size is returned.
     */
    @Override
    public int batchInsertProductSpecBySpecGroup(List<ProductSpec> productSpecs, String createdBy) throws Exception {

        if (productSpecs.size() == 0)
            return -1;
        for (ProductSpec ps: productSpecs){
            PageData pd = new PageData();
            pd.put("specID", ps.getSpecID());
            pd.put("productID", ps.getProductID());
            Integer id = (Integer) dao.findForObject("ProductSpecMapper.getSpecByProductAndSpecID", pd);
            if (id == null) {
                ps.setCreatedBy(createdBy);
                ps.setCreatedDate(new Date());
                // With the id cleared and no existing row just confirmed, the uniqueness check
                // inside insertProductSpec passes.
                ps.setProductSpecID(null);
                if (insertProductSpec(ps)<0)
                    return -1;
            } else {
                ps.setModifyBy(createdBy);
                ps.setModifyDate(new Date());
                // Setting the found id makes the check inside updateProductSpec match the existing
                // row, so the update is allowed.
                ps.setProductSpecID(id);
                if (updateProductSpec(ps)<0)
                    return -1;
            }
        }
        return productSpecs.size();
    }
}
