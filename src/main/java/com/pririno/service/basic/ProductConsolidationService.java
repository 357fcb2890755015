/*
 * Declares the service contract for product consolidation records. Insert, update and delete take
 * a ProductConsolidation bean. Reads return one PageData row or a list of rows for a Page. Three
 * lookups map a name, a SKU or a product ID to an int ID. Every method declares the broad
 * Exception, so callers must handle or propagate it.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductConsolidation;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductConsolidationService {
    int insertProductConsolidation(ProductConsolidation productConsolidation) throws Exception;

    PageData getProductConsolidation(int id) throws Exception;

    int updateProductConsolidation(ProductConsolidation productConsolidation) throws Exception;

    int getProductConsolidationIDByName(String name) throws Exception;

    int getProductConsolidationIDBySKU(String sku) throws Exception;

    List<PageData> getProductConsolidationListPage(Page page) throws Exception;

    int deleteProductConsolidation(ProductConsolidation productConsolidation) throws Exception;

    /**
     * Takes a boxed Integer, unlike the int id of getProductConsolidation, so the signature lets a
     * caller pass null.
     */
    int getProductConsolidationIDByProductID(Integer productID) throws Exception;

}
