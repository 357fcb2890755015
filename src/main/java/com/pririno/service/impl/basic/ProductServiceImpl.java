/*
 * Creates, updates, copies and queries products through a DAO keyed by mapper statement names,
 * coordinating the photo, category, video, spec and package-conversion services. Lookups by name,
 * SKU and barcode return -1 for blank input or no match, and insertProduct and updateProduct use
 * them to refuse a value already held by another product. Writes happen in a fixed order: the
 * product row first, then photos, main category and main video, and each step reports failure as
 * -1. insertCopyProduct builds on insertProduct, then clones the source product's extended
 * categories, specs and package conversions, throwing ProductCopyException on failure. Import
 * methods turn shipper and manufacturer names into ids and stamp modifier and date before a batch
 * update.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Product;
import com.pririno.bean.basic.ProductCategory;
import com.pririno.bean.basic.ProductPhoto;
import com.pririno.bean.basic.ProductVideo;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.ProductExcel;
import com.pririno.bean.util.excel.report.ProductPriceExcel;
import com.pririno.bean.util.excel.report.SalesAndInventoryExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ManufacturerService;
import com.pririno.service.basic.PackageTypeConversionService;
import com.pririno.service.basic.ProductCategoryService;
import com.pririno.service.basic.ProductPhotoService;
import com.pririno.service.basic.ProductService;
import com.pririno.service.basic.ProductSpecService;
import com.pririno.service.basic.ProductVideoService;
import com.pririno.service.basic.ShipperService;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;
import com.pririno.util.exception.ProductCopyException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProductServiceImpl implements ProductService {

    @Resource
    private DaoSupport dao;

    @Resource
    private ProductPhotoService productPhotoService;

    @Resource
    private ProductCategoryService productCategoryService;

    @Resource
    private ProductSpecService productSpecService;

    @Resource
    private PackageTypeConversionService packageTypeConversionService;

    @Resource
    private StorageHeaderService storageHeaderService;

    @Resource
    private ShipperService shipperService;

    @Resource
    private ManufacturerService manufacturerService;

    @Resource
    private ProductVideoService productVideoService;

    /**
     * A null or empty name short-circuits to -1 without a query, and a missing row also gives -1,
     * so callers treat only a value above 0 as an existing product.
     */
    @Override
    public int getProductIDByName(String productName) throws Exception {
        if (StringUtils.isEmpty(productName))
            return -1;
        Integer id = (Integer)dao.findForObject("ProductMapper.getProductIDByNameInAll", productName);
        if (id == null)
            return -1;
        return id;
    }

    /**
     * Same contract as getProductIDByName, keyed by SKU.
     */
    @Override
    public int getProductIDBySKU(String SKU) throws Exception {
        if (StringUtils.isEmpty(SKU))
            return -1;
        Integer id = (Integer)dao.findForObject("ProductMapper.getProductIDBySKUInAll", SKU);
        if (id == null)
            return -1;
        return id;
    }

    /**
     * A name, SKU or barcode already used by any product makes this return -1 before anything is
     * written; a blank value skips its check because its lookup returns -1. Returns the new
     * product id, or -1 at the first step that fails, with the steps before it left in place.
     */
    @Override
    @DBLog( description="新建商品")
    public int insertProduct(String videoPath, Integer categoryID, Product product, List<MultipartFile> multipartFiles) throws Exception {
        int id = getProductIDByName(product.getProductName());
        if (id > 0)
            return -1;

        int id1 = getProductIDBySKU(product.getSKU());
        if (id1 > 0)
            return -1;

        int id2 = getProductIDByBarcode(product.getBarcode());
        if (id2 > 0)
            return -1;


        // The generated id is read back from the bean after the save, and the photo, category and
        // video rows below all need it, so the product row must be written first; a null id is
        // reported as -1.
        dao.save("ProductMapper.insertProduct", product);
        Integer productID = product.getProductID();

        if (productID == null)
            return -1;

        List<ProductPhoto> pps = new ArrayList<>();


        // Only files with a size above zero are stored, e.g. a form with three file inputs and one
        // chosen file yields one photo row; each path comes from UploadImage.uploadPic.
        for (MultipartFile photo : multipartFiles){
            if(photo.getSize()>0) {
                String photoPath = UploadImage.uploadPic(photo, 4);
                ProductPhoto productPhoto = new ProductPhoto();
                productPhoto.setProductID(productID);
                productPhoto.setPhotoPath(photoPath);
                productPhoto.setCreatedBy(product.getCreatedBy());
                productPhoto.setCreatedDate(new Date());
                pps.add(productPhoto);
            }
        }
        // A batch result of 0 is accepted and only a negative result fails, unlike the category
        // insert below, which must return more than 0.
        if (pps.size()>0 && productPhotoService.batchInsertProductPhoto(pps)<0)
            return -1;

        // The given category is always recorded as the product's main category.
        ProductCategory pc = new ProductCategory();
        pc.setCreatedBy(product.getCreatedBy());
        pc.setCreatedDate(new Date());
        pc.setProductID(productID);
        pc.setCategoryID(categoryID);
        pc.setMainCategory(true);
        if (productCategoryService.insertProductCategory(pc)<=0)
            return -1;

        // Only the empty string skips the video step; any other value becomes the main video.
        if(!"".equals(videoPath)){
            ProductVideo pv = new ProductVideo();
            pv.setCreatedBy(product.getCreatedBy());
            pv.setCreatedDate(new Date());
            pv.setProductID(productID);
            pv.setMainVideo(true);
            pv.setVideoPath(videoPath);
            if(productVideoService.insertProductVideo(pv)<=0){
                return -1;
            }
        }

        return productID;
    }

    @Override
    public PageData getProduct(int productID) throws Exception {
        return (PageData)dao.findForObject("ProductMapper.getProduct", productID);
    }

    /**
     * Duplicate checks accept a match on the product itself: for product 7 keeping its name, the
     * lookup returns 7 and passes, while a return of 9 gives -1. New photos are only added here,
     * never removed, and the product row is updated last so its count is the result.
     */
    @Override
    @DBLog( description="修改商品")
    public int updateProduct(Product product, List<MultipartFile> multipartFiles, Integer categoryID, String videoPath) throws Exception {
        int id = getProductIDByName(product.getProductName());
        // The product id must be set, since unboxing a null Integer into int throws
        // NullPointerException.
        int productID = product.getProductID();
        if (id > 0 && id != productID)
            return -1;
        int id1 = getProductIDBySKU(product.getSKU());
        if (id1 > 0 && id1 != productID)
            return -1;
        int id2 = getProductIDByBarcode(product.getBarcode());
        if (id2 > 0 && id2 != productID)
            return -1;

        List<ProductPhoto> pps = new ArrayList<>();
        for (MultipartFile photo : multipartFiles){
            if(photo.getSize()>0) {
                String photoPath = UploadImage.uploadPic(photo, 4);
                ProductPhoto productPhoto = new ProductPhoto();
                productPhoto.setProductID(productID);
                productPhoto.setPhotoPath(photoPath);
                productPhoto.setCreatedBy(product.getCreatedBy());
                productPhoto.setCreatedDate(new Date());
                pps.add(productPhoto);
            }
        }

        if (pps.size()>0 && productPhotoService.batchInsertProductPhoto(pps)<0)
            return -1;

        // The main category row must exist for this product, as pc is dereferenced; Objects.equals
        // tolerates a null category on either side, and the row is updated only when the category
        // actually changes.
        PageData pc = productCategoryService.getMainProductCategoryByProductID(productID);
        if (!Objects.equals(pc.getInteger("category_id"), categoryID)){
            //更新主分类
            ProductCategory productCategory = new ProductCategory();
            productCategory.setModifyBy(product.getModifyBy());
            productCategory.setModifyDate(new Date());
            productCategory.setProductID(product.getProductID());
            productCategory.setCategoryID(categoryID);

            if (productCategoryService.updateMainProductCategory(productCategory)<=0)
                return -1;
        }
        // With a non-empty path there are three cases: no main video inserts one, a main video
        // with a different path updates it, and the same path changes nothing; an empty path
        // leaves the video as it is.
        PageData pv = productVideoService.getMainProductVideoByProductID(productID);
        if(!"".equals(videoPath)){
            if(pv==null){
                //插入主商品视频
                ProductVideo pv1 = new ProductVideo();
                pv1.setCreatedBy(product.getModifyBy());
                pv1.setCreatedDate(new Date());
                pv1.setProductID(productID);
                pv1.setMainVideo(true);
                pv1.setVideoPath(videoPath);
                if(productVideoService.insertProductVideo(pv1)<=0){
                    return -1;
                }
            }
            // After the insert branch pv is still null, so this update never runs on the same call
            // as the insert.
            if(pv!= null && !pv.getString("video_path").equals(videoPath)) {
                ProductVideo productVideo = new ProductVideo();
                productVideo.setModifyBy(product.getModifyBy());
                productVideo.setModifyDate(new Date());
                productVideo.setProductID(product.getProductID());
                productVideo.setVideoPath(videoPath);
                if (productVideoService.updateMainProductVideo(productVideo) <= 0) {
                    return -1;
                }
            }
        }
        return (Integer)dao.update("ProductMapper.updateProduct", product);
    }

    @Override
    public Integer getSmallPackageTypeIDByProductID(int productID) throws Exception {
        return (Integer) dao.findForObject("ProductMapper.getSmallPackageTypeIDByProductID", productID);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductListPage(Page p) throws Exception {
        return (List<PageData>)dao.findForList("ProductMapper.getProductListPage", p);
    }

    /**
     * Cost, suggested and market prices must all be strictly positive, e.g. a cost of 0.00 returns
     * -1; a null price throws from compareTo.
     */
    @Override
    @DBLog( description="修改商品价格")
    public int updateProductPrice(Product product) throws Exception {

        if (product.getPriceCost().compareTo(BigDecimal.ZERO) <= 0)
            return -1;
        if (product.getPriceSuggest().compareTo(BigDecimal.ZERO) <= 0)
            return -1;
        if (product.getPriceMarket().compareTo(BigDecimal.ZERO) <= 0)
            return -1;
        return (Integer)dao.update("ProductMapper.updateProduct", product);
    }

    @Override
    @DBLog( description="修改商品库存")
    public int updateProductInventory(Product product) throws Exception {
        return (Integer)dao.update("ProductMapper.updateProduct", product);
    }

    /**
     * The flag is flipped from the value in the passed bean, so the caller must send the current
     * published state for the toggle to land correctly.
     */
    @Override
    @DBLog( description="修改商品发布状态")
    public int updateProductPublished(Product product) throws Exception {
        product.setPublished(!product.getPublished());
        return (Integer)dao.update("ProductMapper.updateProduct", product);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductModelListPage(Page page) throws Exception {
        List<PageData> pageDatas = ((List<PageData>)dao.findForList("ProductMapper.getProductModelListPage",
                page));
        return pageDatas;
    }

    @Override
    public PageData getProductBySKU(String sku) throws Exception {
        PageData pageData = (PageData) dao.findForObject("ProductMapper.getProductBySKU", sku);
        return pageData;
    }

    /**
     * The source product's id arrives in the bean and is kept in productCopyID so its related rows
     * can be read after the new product is created. Before the new row exists, a missing source id
     * returns -1; after it, failures throw ProductCopyException, including a duplicate name, SKU
     * or barcode rejected by insertProduct.
     */
    @Override
    public int insertCopyProduct(Product product, String videoPath, Integer categoryID, List<MultipartFile> multipartFiles, List<String> productPhotos) throws Exception {

        Integer productCopyID = product.getProductID();
        if (productCopyID == null)
            return -1;
        // Cleared so the id read back after insertProduct's save belongs to the new row and not
        // the source product.
        product.setProductID(null);
        int productID = insertProduct(videoPath, categoryID, product, multipartFiles);
        if (productID <= 0) {
            throw new ProductCopyException();
        }

        //商品照片

        if (productPhotos.size()>0){
            List<ProductPhoto> pps = new ArrayList<>();
            for (String photoPath : productPhotos){
                ProductPhoto productPhoto = new ProductPhoto();
                productPhoto.setProductID(productID);
                productPhoto.setPhotoPath(photoPath);
                productPhoto.setCreatedBy(product.getCreatedBy());
                productPhoto.setCreatedDate(new Date());
                pps.add(productPhoto);
            }
            if (pps.size()>0 && productPhotoService.batchInsertProductPhoto(pps)<0)
                throw new ProductCopyException();
        }
        //商品扩展分类
        PageData pc = new PageData();
        pc.put("product_id", productID);
        pc.put("created_by", product.getCreatedBy());
        pc.put("created_date", new Date());
        pc.put("category_id", categoryID);
        pc.put("is_main_category", true);

        // Extended categories of the source are moved onto the new product; one matching the new
        // main category is dropped so it is not stored twice, e.g. source extras [3, 5] with
        // categoryID 5 copy only 3.
        List<PageData> pcs = productCategoryService.getExtentProductCategoryByProductID(productCopyID);
        if (pcs.size() > 0) {
            Iterator<PageData> iter = pcs.iterator();
            while(iter.hasNext()){
                PageData pcPD = iter.next();
                if (Objects.equals(pcPD.getInteger("category_id"), categoryID)){
                    iter.remove();
                    continue;
                }

                pcPD.put("product_id", productID);
                pcPD.put("created_by", product.getCreatedBy());
                pcPD.put("created_date", new Date());
            }

        }

        // Called even when pcs is empty; only a negative result counts as failure.
        if (productCategoryService.batchInsertProductCategory(pcs)<0)
            throw new ProductCopyException();

        //商品规格

        List<PageData> specs = productSpecService.getProductSpecByProductID(productCopyID);
        // The rows read from the source are re-pointed at the new product in place and saved as a
        // batch, so every column the mapper returned is carried over.
        if (specs.size()>0){
            for (PageData specPD : specs){
                specPD.put("product_id", productID);
                specPD.put("created_by", product.getCreatedBy());
                specPD.put("created_date", new Date());
            }
            if (productSpecService.batchInsertProductSpec(specs)<0)
                throw new ProductCopyException();
        }

        //包装单位

        List<PageData> ppcs = packageTypeConversionService.getPackageTypeConversionListByProductID(productCopyID);
        if (ppcs.size()>0){
            for (PageData ppcPD : ppcs){
                ppcPD.put("product_id", productID);
                ppcPD.put("created_by", product.getCreatedBy());
                ppcPD.put("created_date", new Date());
            }
            if (packageTypeConversionService.batchInsertPackageTypeConversion(ppcs)<0)
                throw new ProductCopyException();
        }

        return productID;
    }

    /**
     * Throws instead of returning a sentinel when no conversion is configured for the product and
     * package type, so callers cannot mistake a missing setting for a factor.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int getPackageTypeConversionTimes(int productID, int packageTypeID) throws Exception {

        HashMap<String, Object> params = new HashMap<>();
        params.put("productID", productID);
        params.put("packageTypeID", packageTypeID);
        Integer times = (Integer) dao.findForObject("ProductMapper.getMinPackageTypeTimesByPackageTypeID",
                params);
        if (times == null)
            throw new Exception("NO setting packageType.");
        return times;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductByRedPacketID(int redPacketID, int storeID) throws Exception {
        HashMap map = new HashMap();
        map.put("redPacketID", redPacketID);
        map.put("storeID", storeID);
        return (List<PageData>) dao.findForList("ProductMapper.getProductByRedPacketID", map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductUseByRedPacketID(int redPacketID, Integer storeID) throws Exception {

        HashMap map = new HashMap();
        map.put("redPacketID", redPacketID);
        map.put("storeID", storeID);
        return (List<PageData>) dao.findForList("ProductMapper.getProductUseByRedPacketID", map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getStoreProductListPage(Page page) throws Exception {

        return (List<PageData>) dao.findForList("ProductMapper.getStoreProductListPage", page);
    }

    @Override
    public List<ProductExcel> getProductInfoTotalList(PageData pd) throws Exception {
        return (List<ProductExcel>) dao.findForList("ProductMapper.getProductInfoTotalList", pd);
    }

    /**
     * After the list query, each row gets one extra lookup of its history cost price, stored under
     * price_cost_purchase_avg, so the cost grows with the number of products.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getProductAndProductStoreListByStoreID(List<Integer> productIDs, Integer storeID)
            throws Exception {
        PageData pd = new PageData();
        pd.put("productIDs", productIDs);
        pd.put("storeID", storeID);
        List<PageData> pds = (List<PageData>) dao.findForList("ProductMapper.getProductAndProductStoreListByStoreID", pd);
        for (PageData product : pds)
            product.put("price_cost_purchase_avg",
                    storageHeaderService.getHistoryCostPriceByProductID(product.getInteger("product_id")));
        return pds;
    }

    /**
     * The same statement runs twice on the caller's pd, with status "sales" and then "amount"; pd
     * is left holding "amount" afterwards.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Object> getSalesRankTopTen(PageData pd) throws Exception {
        Map<String, Object> map = new HashMap<>();
        pd.put("status", "sales");
        List<PageData> sales = (List<PageData>) dao.findForList("ProductMapper.getSalesRankTopTen", pd);
        pd.put("status", "amount");
        List<PageData> amount = (List<PageData>) dao.findForList("ProductMapper.getSalesRankTopTen", pd);
        map.put("sales", sales);
        map.put("amount", amount);
        return map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<PageData> getBasicProductTotalListPage(Page page) throws Exception {
        // The SQL text fetched from the mapper is placed in the page's parameters under "sql" for
        // the list statement to use.
        page.getPd().put("sql", getBasicProductStoreSQL());
        return (List<PageData>) dao.findForList("ProductMapper.getBasicProductTotalListPage", page);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<SalesAndInventoryExcel> getProductSaleAndInventoryTotalListPage(Page page) throws Exception {

        return (List<SalesAndInventoryExcel>) dao.findForList("ProductMapper.getProductSaleAndInventoryTotalListPage",
                page);
    }

    @Override
    public BigDecimal getProductCountByTime(PageData pd) throws Exception {
        return (BigDecimal) dao.findForObject("ProductMapper.getProductCountByTime", pd);
    }

    // 批量导入更新商品
    @Override
    public int batchUpdateImportProduct(List<ProductExcel> list, SystemUser user) throws Exception {
        // Each row's shipper and manufacturer names are replaced by the matching id as a string,
        // e.g. shipper name "A" whose row has id 12 becomes "12"; a name with no match becomes
        // null. The result is always 1 once the batch update returns.
        List<PageData> shippers = shipperService.getShipperForSpinner();
        List<PageData> manufacturers = manufacturerService.getManufacturerForSpinner();
        for (ProductExcel p : list) {
            String s1 = null;
            String s2 = null;
            // s1 takes each candidate id and is reset to null on a mismatch, so it keeps a value
            // only if the loop breaks on the first matching name.
            for (PageData shipper : shippers) {
                s1 = shipper.getInteger("shipper_id").toString();
                if (shipper.getString("shipper_name").equals(p.getShipperName())) {
                    break;
                } else {
                    s1 = null;
                }
            }
            p.setShipperName(s1);
            for (PageData manufacturer : manufacturers) {
                s2 = manufacturer.getInteger("manufacturer_id").toString();
                if (manufacturer.getString("manufacturer_name").equals(p.getManufacturerName())) {
                    break;
                } else {
                    s2 = null;
                }
            }
            p.setManufacturerName(s2);
            // Requires a system user id, as toString is called on it.
            p.setModifyBy(user.getSystemUserID().toString());
            p.setModifyDate(new Date());
        }
        dao.batchUpdate("ProductMapper.batchUpdateImportProduct", list);
        return 1;
    }

    // 获取价格导出excel
    @Override
    public List<ProductPriceExcel> getProductPriceExcel(PageData pd) throws Exception {
        return (List<ProductPriceExcel>) dao.findForList("ProductMapper.getProductPriceExcel", pd);
    }

    // 批量导入更新商品表价格
    @Override
    public int batchUpdateImportProductPrice(List<ProductPriceExcel> list, SystemUser user) throws Exception {
        // Every imported row is stamped with the importing user and the current time before the
        // batch update; the result is always 1.
        for (ProductPriceExcel p : list) {
            p.setModifyBy(user.getSystemUserID().toString());
            p.setModifyDate(new Date());
        }

        dao.batchUpdate("ProductMapper.batchUpdateImportProductPrice", list);
        return 1;
    }

    @Override
    public void batchUpdateProductStockVirtual(List<PageData> productStockVirtuals) throws Exception {
        dao.batchUpdate("ProductMapper.batchUpdateProductStockVirtual", productStockVirtuals);
    }

    @Override
    public List<PageData> getProductPriceListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("ProductMapper.getProductPriceListPage", page);
    }

    /**
     * Same -1 contract as getProductIDByName, keyed by barcode.
     */
    @Override
    public int getProductIDByBarcode(String barcode) throws Exception {
        if (StringUtils.isEmpty(barcode))
            return -1;
        Integer id = (Integer)dao.findForObject("ProductMapper.getProductIDByBarcodeInAll", barcode);
        if (id == null)
            return -1;
        return id;
    }

    /**
     * Stamps the modifier and current time onto the bean before the update and returns the
     * mapper's count.
     */
    @Override
    public int updateStockVirtualByProductID(Product product, String createBy) throws Exception {
        product.setModifyBy(createBy);
        product.setModifyDate(new Date());
        Integer i = (Integer)dao.update("ProductMapper.updateStockVirtualByProductID", product);
        return i;
    }

    /**
     * Supplies the SQL text that getBasicProductTotalListPage passes to its list statement.
     */
    public String getBasicProductStoreSQL() throws Exception{

        return (String) dao.findForObject("ProductMapper.getBasicProductStoreSQL", null);
    }

}
