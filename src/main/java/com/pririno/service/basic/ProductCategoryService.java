/*
 * Declares how a product's categories are kept. A product has one main category and a list of
 * extent categories. Each can be read per product, replaced or deleted, and rows can be inserted
 * singly or in a batch.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductCategory;
import com.pririno.bean.basic.SystemUser;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductCategoryService {
    /**
     * Replaces a product's extent categories with the given category IDs for the acting user and
     * reports the outcome as a boolean.
     */
    boolean updateExtentProductCategory(Integer productID, List<Integer> categories, SystemUser user) throws Exception;

    int insertProductCategory(ProductCategory pc) throws Exception;

    int deleteExtentProductCategoryByProductID(Integer productID) throws Exception;

    List<PageData> getProductCategoryByProductID(Integer productID) throws Exception;

    int deleteProductCategory(Integer productCategoryID) throws Exception;

    /**
     * Batch insert takes PageData rows, while the single insert takes a ProductCategory bean.
     */
    int batchInsertProductCategory(List<PageData> pcs) throws Exception;

    int updateMainProductCategory(ProductCategory pc) throws Exception;

    List<PageData> getExtentProductCategoryByProductID(int id) throws Exception;

    PageData getMainProductCategoryByProductID(int id) throws Exception;
}
