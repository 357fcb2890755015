/*
 * Declares the per-store product service. It covers single and batch inserts and updates of
 * ProductStore beans, lookups by product, store or row ID, and an authorization change. It also
 * covers Excel export and import through report beans and a cost price query. A combined batch
 * operation takes store IDs, product IDs and product data as Strings. Every method throws
 * Exception.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductStore;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.ProductStoreExcel;
import com.pririno.bean.util.excel.report.ProductTotal;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;

public interface ProductStoreService {
    int insertProductStore(ProductStore productStore) throws Exception;

    /**
     * The parameter order is storeID, productID, id, which differs from the order in the method
     * name, so callers must pass arguments in the declared order.
     */
    boolean getProductStoreByIDAndStoreIDAndProductID(Integer storeID, Integer productID, Integer id) throws Exception;

    List<PageData> getProductStoreByProductID(Integer productID) throws Exception;

    PageData getProductStore(int id) throws Exception;

    int updateProductStore(ProductStore productStore) throws Exception;

    int changeAuthorize(ProductStore productStore) throws Exception;

    PageData getProductStoreByStoreIDAndProductID(Integer storeID, Integer productID) throws Exception;

    /**
     * All three inputs are plain Strings, so the ID lists and the JSON arrive unparsed.
     */
    int batchInsertAndUpdateProductStore(String storeIDs, String productIDs, String productJson) throws Exception;

    int batchInsertProductStore(List<ProductStore> productStores) throws Exception;

    /**
     * Returns void, so unlike batchInsertProductStore no count comes back to the caller.
     */
    void batchUpdateProductStore(List<ProductStore> updateProductStores) throws Exception;

    List<ProductTotal> getProductTotalExcelReport(Page page) throws Exception;

    List<ProductStoreExcel> getProductStoreExcel(PageData productStoreReport) throws Exception;

    int batchUpdateImportProductStore(List<ProductStoreExcel> list, SystemUser pu) throws Exception;

    List<ProductStoreExcel> getProductStoreExcelByStore(PageData pageData) throws Exception;

    /**
     * Returns a BigDecimal for one product and store pair; both IDs are primitive ints, so null
     * cannot be passed.
     */
    BigDecimal getProductPriceCost(int productID, int storeID) throws Exception;
}
