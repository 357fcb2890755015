/*
 * Declares CRUD for product specification rows, plus an existence check and two batch inserts.
 * Single writes take ProductSpec beans. One batch insert takes PageData rows and the other takes
 * beans together with a spec group code.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductSpec;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductSpecService {
    int insertProductSpec(ProductSpec productSpec) throws Exception;

    List<PageData> getProductSpecByProductID(Integer productID) throws Exception;

    PageData getProductSpec(int id) throws Exception;

    int updateProductSpec(ProductSpec productSpec) throws Exception;

    int deleteProductSpec(ProductSpec productSpec) throws Exception;

    /**
     * Returns a boolean for a product, attribute and attribute value ID triple, rather than the
     * matching row.
     */
    boolean getSpecByProductAndSpecID(Integer productID, Integer attributeID, Integer attributeValueID) throws Exception;

    int batchInsertProductSpec(List<PageData> productSpecList) throws Exception;

    int batchInsertProductSpecBySpecGroup(List<ProductSpec> productSpecList, String specGroupCode) throws Exception;
}
