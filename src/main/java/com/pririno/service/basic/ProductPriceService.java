/*
 * Declares the price service for products, keyed by combinations of product, store and sales
 * channel IDs. Reads return PageData rows or lists. Writes take ProductPrice beans, singly or as a
 * list. All methods throw Exception.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductPrice;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductPriceService {
    List<PageData> getProductListPage(Page page) throws Exception;

    int insertProductPrice(ProductPrice productPrice) throws Exception;

    /**
     * Returns a boolean rather than a row, and its four boxed Integer parameters let the signature
     * accept null for any ID.
     */
    boolean getProductPriceBySomeID(Integer id, Integer productID, Integer storeID, Integer salesChannelID) throws Exception;

    PageData getProductPriceByStoreIDAndProductIDAndSalesChannelID(Integer storeID, Integer productID, Integer salesChannelID) throws Exception;

    List<PageData> getProductPriceByProductIDAndStoreID(Integer productID, Integer storeID) throws Exception;

    PageData getProductPrice(int id) throws Exception;

    int updateProductPrice(ProductPrice productPrice) throws Exception;

    int updateOnSale(ProductPrice productPrice) throws Exception;

    /**
     * Unlike the Integer-keyed lookup above, this variant takes the store and sales channel IDs as
     * Strings and identifies the product by SKU.
     */
    PageData getProductPriceByStoreIDAndSKUAndSalesChannelID(String storeID, String sku, String salesChannelID) throws Exception;

    void batchUpdateProductPrice(List<ProductPrice> productPriceList) throws Exception;

    /**
     * Returns a list of Double values, not PageData rows, for one store and sales channel pair.
     */
    List<Double> getProductPriceSaleByStoreIDAndSalesChannelID(Integer storeID, Integer salesChannelID) throws Exception;
}
