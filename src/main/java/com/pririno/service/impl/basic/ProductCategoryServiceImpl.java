/*
 * Maintains the links between products and categories, where each product has one main category
 * plus any number of extra ("extent") categories. updateExtentProductCategory replaces the whole
 * extra set: it deletes the old extra links, then inserts one row per requested category with
 * mainCategory false. The main category is read and changed separately.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ProductCategory;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductCategoryService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProductCategoryServiceImpl implements ProductCategoryService {

    @Resource
    private DaoSupport dao;

    @Override
    @DBLog(description = "修改商品分类")
    public boolean updateExtentProductCategory(Integer productID, List<Integer> categories, SystemUser user) throws Exception {
        boolean flag = true;
        // The delete runs only when extra links exist, because deleting zero rows returns 0, and
        // that would be read as a failure.
        List<PageData> pds = getExtentProductCategoryByProductID(productID);
        if (pds.size() > 0) {
            if (deleteExtentProductCategoryByProductID(productID) <= 0) {
                return false;
            }
        }
        // One bean is reused for every insert, and its ID is reset to null before each save so
        // that each row gets its own generated key.
        ProductCategory pc = new ProductCategory();
        pc.setCreatedBy(user.getSystemUserID().toString());
        pc.setCreatedDate(new Date());
        pc.setProductID(productID);
        // A null list only clears the old links and returns true. Failed inserts set the flag to
        // false but do not stop the loop, so the other categories are still saved.
        if (categories != null) {
            for (Integer category : categories) {
                pc.setProductCategoryID(null);
                pc.setCategoryID(category);
                pc.setMainCategory(false);
                if (insertProductCategory(pc) <= 0) {
                    flag = false;
                }
            }
        }
        return flag;
    }

    @Override
    @DBLog(description = "新建商品分类")
    public int insertProductCategory(ProductCategory pc) throws Exception {
        dao.save("ProductCategoryMapper.insertProductCategory", pc);
        // The generated key is read back from the bean that save filled in, with -1 when no key
        // was set.
        Integer productCategoryID = pc.getProductCategoryID();
        if (productCategoryID == null) {
            return -1;
        }
        return productCategoryID;
    }

    @Override
    public int deleteExtentProductCategoryByProductID(Integer productID) throws Exception {
        return (Integer) dao.delete("ProductCategoryMapper.deleteExtentProductCategoryByProductID", productID);
    }

    @Override
    public List<PageData> getProductCategoryByProductID(Integer productID) throws Exception {
        return (List<PageData>) dao.findForList("ProductCategoryMapper.getProductCategoryByProductID", productID);
    }

    @Override
    @DBLog(description = "删除商品分类")
    public int deleteProductCategory(Integer productCategoryID) throws Exception {
        return (Integer) dao.delete("ProductCategoryMapper.deleteProductCategory", productCategoryID);
    }

    @Override
    @DBLog(description = "批量添加商品分类")
    public int batchInsertProductCategory(List<PageData> pcs) throws Exception {
        return (Integer) dao.batchSave("ProductCategoryMapper.batchInsertProductCategory", pcs);
    }

    @Override
    public int updateMainProductCategory(ProductCategory pc) throws Exception {
        return (Integer) dao.update("ProductCategoryMapper.updateMainProductCategory", pc);
    }

    @Override
    public List<PageData> getExtentProductCategoryByProductID(int id) throws Exception {
        return (List<PageData>) dao.findForList("ProductCategoryMapper.getExtentProductCategoryByProductID", id);
    }

    @Override
    public PageData getMainProductCategoryByProductID(int id) throws Exception {
        return (PageData) dao.findForObject("ProductCategoryMapper.getMainProductCategoryByProductID", id);
    }


}
