/*
 * Adds, edits and removes the child products of a product consolidation. The update path reads the
 * consolidation's current children and its own product, drops any requested product already among
 * them, and inserts the rest as new children, each with quantity one and the product's smallest
 * package type.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductConsolidationDetail;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductConsolidationDetailService;
import com.pririno.service.basic.ProductConsolidationService;
import com.pririno.service.basic.ProductService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductConsolidationDetailServiceImpl implements ProductConsolidationDetailService {

    @Resource
    private DaoSupport dao;

    @Resource
    private ProductService productService;

    @Resource
    private ProductConsolidationService productConsolidationService;

    @Override
    @DBLog(description = "修改商品组合子商品")
    public int updateProductConsolidationDetail(List<Integer> products, Integer productConsolidationID, SystemUser user) throws Exception {
        List<Integer> oldProducts = getProductConsolidationDetailByProductConsolidationID(productConsolidationID);
        PageData pd = productConsolidationService.getProductConsolidation(productConsolidationID);
        // The consolidation's own product is added to the "already present" set, so it can never
        // be inserted as its own child.
        oldProducts.add(pd.getInteger("product_id"));

        List<Integer> result = new ArrayList<>();
        // For example, with old children [3, 5], own product 9 and a request of [5, 9, 12], the
        // result is [5, 9] and only 12 is inserted.
        for (Integer integer : oldProducts) {
            if (products.contains(integer)) {
                result.add(integer);
            }
        }
        // This removes entries from the caller's list in place, so after the call the caller sees
        // only the products that were inserted.
        products.removeAll(result);
        if (products.size() == 0) {
            return -1;
        }
        List<ProductConsolidationDetail> pcds = new ArrayList<>();
        for (Integer i : products) {
            ProductConsolidationDetail pcd = new ProductConsolidationDetail();
            pcd.setProductConsolidationID(productConsolidationID);
            pcd.setCreatedBy(user.getSystemUserID().toString());
            pcd.setCreatedDate(new Date());
            pcd.setProductID(i);
            pcd.setQuantity(BigDecimal.ONE);
            pcd.setPackageTypeID(productService.getSmallPackageTypeIDByProductID(i));
            pcds.add(pcd);
        }
        // The whole list is passed to one mapper statement, which must handle a collection
        // parameter.
        return (Integer) dao.save("ProductConsolidationDetailMapper.insertProductConsolidationDetail", pcds);
    }

    @Override
    public List<PageData> getProductConsolidationDetailByConsolidation(PageData pd) throws Exception {
        return (List<PageData>) dao.findForList("ProductConsolidationDetailMapper.getProductConsolidationDetailByConsolidation", pd);
    }

    @Override
    @DBLog(description = "批量修改商品组合子商品数量")
    public int updateConsolidationQuantity(List<ProductConsolidationDetail> productConsolidationDetails, SystemUser user) throws Exception {
        // Every row is stamped with the same user and a fresh timestamp before the single batch
        // update.
        for (ProductConsolidationDetail pcd : productConsolidationDetails) {
            pcd.setModifyDate(new Date());
            pcd.setModifyBy(user.getSystemUserID().toString());
        }
        return (Integer) dao.update("ProductConsolidationDetailMapper.updateConsolidationQuantity", productConsolidationDetails);
    }

    @Override
    @DBLog(description = "删除商品组合子商品")
    public int deleteProductConsolidationDetail(int productConsolidationDetailID) throws Exception {
        return (Integer) dao.delete("ProductConsolidationDetailMapper.deleteProductConsolidationDetail", productConsolidationDetailID);
    }

    private List<Integer> getProductConsolidationDetailByProductConsolidationID(Integer productConsolidationID) throws Exception {
        return (List<Integer>) dao.findForList("ProductConsolidationDetailMapper.getProductConsolidationDetailByProductConsolidationID", productConsolidationID);
    }
}
