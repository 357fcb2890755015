/*
 * Declares the main product service. Products are created and updated together with uploaded
 * files. Product IDs can be looked up by name, SKU or barcode. Paged listings cover products,
 * models, store products and prices, and Excel export and import go through the report beans.
 * Methods that accept files take Spring MultipartFile lists, and the import methods take the
 * operating SystemUser. Report queries take a PageData of filters or a Page and return typed Excel
 * rows, a Map or a BigDecimal total. Every method throws Exception.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Product;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.ProductExcel;
import com.pririno.bean.util.excel.report.ProductPriceExcel;
import com.pririno.bean.util.excel.report.SalesAndInventoryExcel;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface ProductService {
    int getProductIDByName(String name) throws Exception;

    int getProductIDBySKU(String sku) throws Exception;

    /**
     * Needs the creating user's ID and a domain string besides the Product bean and its list of
     * uploaded files.
     */
    int insertProduct(String domain, Integer createUserID, Product product, List<MultipartFile> uploadFiles) throws Exception;

    PageData getProduct(int productID) throws Exception;

    /**
     * Besides the bean and its files, it takes an operator ID and a free-text remark.
     */
    int updateProduct(Product product, List<MultipartFile> file, Integer operateID, String remark) throws Exception;

    Integer getSmallPackageTypeIDByProductID(int productID) throws Exception;

    List<PageData> getProductListPage(Page page) throws Exception;

    int updateProductPrice(Product product) throws Exception;

    int updateProductInventory(Product product) throws Exception;

    int updateProductPublished(Product product) throws Exception;

    List<PageData> getProductModelListPage(Page page) throws Exception;

    PageData getProductBySKU(String sku) throws Exception;

    /**
     * Takes a source Product plus a list of SKU strings, with the same domain, creator and upload
     * inputs that insertProduct uses.
     */
    int insertCopyProduct(Product product, String domain, Integer createUserID, List<MultipartFile> uploadFiles, List<String> productsSKUList) throws Exception;

    /**
     * Both package type IDs are primitive ints and the result is an int, so no null can pass in or
     * come back.
     */
    int getPackageTypeConversionTimes(int smallPackageTypeID, int packageTypeID) throws Exception;

    List<PageData> getProductByRedPacketID(int packPacketID, int storeID) throws Exception;

    List<PageData> getProductUseByRedPacketID(int packPacketID, Integer headStoreID) throws Exception;

    List<PageData> getStoreProductListPage(Page page) throws Exception;

    List<ProductExcel> getProductInfoTotalList(PageData pd) throws Exception;

    List<PageData> getProductAndProductStoreListByStoreID(List<Integer> productIDs, Integer storeID) throws Exception;

    /**
     * Returns a Map keyed by String rather than a typed bean, so callers read the result by key.
     */
    Map<String, Object> getSalesRankTopTen(PageData pd) throws Exception;

    List<PageData> getBasicProductTotalListPage(Page page) throws Exception;

    List<SalesAndInventoryExcel> getProductSaleAndInventoryTotalListPage(Page page) throws Exception;

    BigDecimal getProductCountByTime(PageData pd) throws Exception;

    /**
     * Receives already parsed ProductExcel rows together with the SystemUser performing the
     * import, and returns an int.
     */
    int batchUpdateImportProduct(List<ProductExcel> list, SystemUser pu) throws Exception;

    List<ProductPriceExcel> getProductPriceExcel(PageData productPriceReport) throws Exception;

    int batchUpdateImportProductPrice(List<ProductPriceExcel> list, SystemUser pu) throws Exception;

    /**
     * Takes raw PageData rows instead of Product beans and returns nothing.
     */
    void batchUpdateProductStockVirtual(List<PageData> pageDatas) throws Exception;

    List<PageData> getProductPriceListPage(Page page) throws Exception;

    int getProductIDByBarcode(String barcode) throws Exception;

    /**
     * Unlike updateProduct, the file argument here is a String, not a MultipartFile.
     */
    int updateStockVirtualByProductID(Product product, String file) throws Exception;
}
