/*
 * Tests ProductService against the database, along with the category, spec, photo and shipper
 * services it writes through. It covers creating products with photos, a video path and a main
 * category, updating names, categories, prices and publishing, and copying a product together with
 * its categories, specs, package conversions and photos. It also covers importing rows from
 * spreadsheet beans and reading the sales and stock reports built from order, store and inventory
 * rows. Several other services are read back to see what insertProduct and insertCopyProduct wrote
 * to their tables.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririno.bean.basic.Product;
import com.pririno.bean.basic.ProductSpec;
import com.pririno.bean.basic.Shipper;
import com.pririno.bean.util.excel.report.ProductExcel;
import com.pririno.bean.util.excel.report.ProductPriceExcel;
import com.pririno.bean.util.excel.report.SalesAndInventoryExcel;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

public class ProductServiceTest extends AbstractServiceTest {

    @Resource
    private ProductService productService;

    @Resource
    private ProductCategoryService productCategoryService;

    @Resource
    private ProductSpecService productSpecService;

    @Resource
    private ProductPhotoService productPhotoService;

    @Resource
    private ShipperService shipperService;

    /**
     * A shared, immutable empty list for calls that upload no photos.
     */
    private static final List<MultipartFile> NO_PHOTOS = Collections.emptyList();

    private int category(String name) {
        // The category code is CA followed by the name.
        return insert("INSERT INTO category (category_code, category_name) VALUES (?, ?)", "CA" + name, name);
    }

    /**
     * The SKU and barcode are the name with -sku and -bar appended, so two products built from the
     * same name clash on name, SKU and barcode alike.
     */
    private Product product(String name) {
        Product product = new Product();
        product.setProductName(name);
        product.setSKU(name + "-sku");
        product.setBarcode(name + "-bar");
        product.setCreatedBy("1");
        return product;
    }

    @Test
    public void createWithPhotosVideoAndMainCategory() throws Exception {
        int food = category("Food");
        List<MultipartFile> photos = Arrays.asList(new MockMultipartFile("p", "a.jpg", "image/jpeg", new byte[] {1}),
                new MockMultipartFile("p", new byte[0]));
        // The video path comes first, then the main category id. Of the two photos only the
        // non-empty one is stored, so the product ends up with one photo.
        int id = productService.insertProduct("v/1.mp4", food, product("Apple"), photos);
        assertTrue(id > 0);
        assertEquals("Apple-sku", productService.getProduct(id).getString("sku"));
        assertEquals(1, productPhotoService.getProductPhotoByProductID(id).size());
        assertEquals(food, (int) productCategoryService.getMainProductCategoryByProductID(id).getInteger("category_id"));
        assertEquals("Apple", productService.getProductListPage(new Page()).get(0).getString("product_name"));

        //名称、SKU、条码都不能重复
        Product sameSKU = product("Pear");
        sameSKU.setSKU("Apple-sku");
        Product sameBarcode = product("Plum");
        sameBarcode.setBarcode("Apple-bar");
        // Each of these three products clashes with Apple on one key, the name, the SKU or the
        // barcode, and each insert returns -1.
        assertEquals(-1, productService.insertProduct("", food, product("Apple"), NO_PHOTOS));
        assertEquals(-1, productService.insertProduct("", food, sameSKU, NO_PHOTOS));
        assertEquals(-1, productService.insertProduct("", food, sameBarcode, NO_PHOTOS));
    }

    @Test
    public void updateMovesMainCategoryAndVideoPricesAndPublish() throws Exception {
        int id = productService.insertProduct("v/1.mp4", category("Food"), product("Apple"), NO_PHOTOS);
        int fruit = category("Fruit");
        Product update = product("Green Apple");
        update.setProductID(id);
        update.setModifyBy("2");
        // updateProduct also receives the new main category and video path. The main category
        // moves from Food to Fruit, and product_video then holds the new path.
        assertEquals(1, productService.updateProduct(update, NO_PHOTOS, fruit, "v/2.mp4"));
        assertEquals(fruit, (int) productCategoryService.getMainProductCategoryByProductID(id).getInteger("category_id"));
        assertEquals("v/2.mp4", jdbcTemplate.queryForObject("SELECT video_path FROM product_video WHERE product_id = ?", String.class, id));

        Product price = new Product();
        price.setProductID(id);
        price.setPriceCost(new BigDecimal("5"));
        price.setPriceSuggest(new BigDecimal("8"));
        price.setPriceMarket(BigDecimal.ZERO);
        // With cost 5 and suggested price 8, a market price of zero is refused with -1, while a
        // market price of 9 is accepted.
        assertEquals(-1, productService.updateProductPrice(price));
        price.setPriceMarket(new BigDecimal("9"));
        assertEquals(1, productService.updateProductPrice(price));

        Product publish = new Product();
        publish.setProductID(id);
        publish.setPublished(false);
        productService.updateProductPublished(publish);
        assertEquals(Boolean.TRUE, productService.getProduct(id).get("is_published"));
    }

    @Test
    public void copyTakesExtraCategoriesSpecsConversionsAndPhotos() throws Exception {
        int food = category("Food");
        int fruit = category("Fruit");
        int red = category("Red");
        // Piece and box are inserted directly, and piece becomes the package type of both the
        // original and the copy.
        int piece = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT1', 'Piece')");
        int box = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT2', 'Box')");
        Product original = product("Apple");
        original.setPackageTypeID(piece);
        int originalID = productService.insertProduct("", food, original, NO_PHOTOS);
        // Fruit and red become the original's extra categories, while food is its main category.
        productCategoryService.updateExtentProductCategory(originalID, Arrays.asList(fruit, red), operator(null));
        int specID = insert("INSERT INTO spec (spec_code, spec_name) VALUES ('SP', 'Weight')");
        ProductSpec spec = new ProductSpec();
        spec.setProductID(originalID);
        spec.setSpecID(specID);
        spec.setSpecValue("1kg");
        productSpecService.insertProductSpec(spec);
        // This row gives the original twelve pieces per box.
        insert("INSERT INTO package_type_conversion (product_id, package_type_id1, package_type_id2, quantity) VALUES (?, ?, ?, 12)", originalID, box, piece);

        Product copy = product("Apple copy");
        copy.setProductID(originalID);
        copy.setPackageTypeID(piece);
        // The copy carries the original's id in productID, which is how insertCopyProduct knows
        // what to copy. Fruit is passed as the main category, and the last argument lists existing
        // photo paths to attach.
        int copyID = productService.insertCopyProduct(copy, "", fruit, NO_PHOTOS, Arrays.asList("4/a.jpg"));
        assertEquals(fruit, (int) productCategoryService.getMainProductCategoryByProductID(copyID).getInteger("category_id"));
        // Fruit is now the copy's main category, so of the original's two extra categories only
        // red is carried over as an extra one.
        List<PageData> extra = productCategoryService.getExtentProductCategoryByProductID(copyID);
        assertEquals(1, extra.size());
        assertEquals(red, (int) extra.get(0).getInteger("category_id"));
        assertEquals("1kg", productSpecService.getProductSpecByProductID(copyID).get(0).getString("spec_value"));
        // The copied conversion yields 12 for box. Piece, the product's own package, yields 1.
        assertEquals(12, productService.getPackageTypeConversionTimes(copyID, box));
        assertEquals(1, productService.getPackageTypeConversionTimes(copyID, piece));
        assertEquals("4/a.jpg", productPhotoService.getProductPhotoByProductID(copyID).get(0).getString("photo_path"));

        // A package type that is neither the product's own nor part of any of its conversions
        // makes the call throw, with the message checked below.
        try {
            productService.getPackageTypeConversionTimes(copyID, 999);
            fail();
        } catch (Exception e) {
            assertEquals("NO setting packageType.", e.getMessage());
        }
    }

    /**
     * The copy has a new SKU and barcode but reuses the original's name. For this case
     * insertCopyProduct throws ProductCopyException instead of returning -1.
     */
    @Test(expected = com.pririno.util.exception.ProductCopyException.class)
    public void copyUnderAUsedNameFails() throws Exception {
        int food = category("Food");
        int originalID = productService.insertProduct("", food, product("Apple"), NO_PHOTOS);
        Product copy = product("Apple");
        copy.setSKU("other");
        copy.setBarcode("other");
        copy.setProductID(originalID);
        productService.insertCopyProduct(copy, "", food, NO_PHOTOS, Collections.emptyList());
    }

    @Test
    public void importUpdatesByNameAndPriceAndExports() throws Exception {
        int id = productService.insertProduct("", category("Food"), product("Apple"), NO_PHOTOS);
        Shipper shipper = new Shipper();
        shipper.setShipperName("Fast");
        int shipperID = shipperService.insertShipper(shipper);

        // The row carries the product's SKU and name. The shipper name resolves to the shipper's
        // id, while the unknown manufacturer name leaves manufacturer_id null and the import does
        // not fail.
        ProductExcel row = new ProductExcel();
        row.setSKU("Apple-sku");
        row.setProductName("Apple");
        row.setShipperName("Fast");
        row.setManufacturerName("Unknown");
        productService.batchUpdateImportProduct(Arrays.asList(row), operator(null));
        PageData product = productService.getProduct(id);
        assertEquals(shipperID, (int) product.getInteger("shipper_id"));
        assertEquals(null, product.get("manufacturer_id"));
        assertEquals("Fast", productService.getProductInfoTotalList(new PageData()).get(0).getShipperName());

        ProductPriceExcel price = new ProductPriceExcel();
        price.setSKU("Apple-sku");
        price.setPriceCost(new BigDecimal("1.5"));
        price.setPriceSuggest(new BigDecimal("2"));
        price.setPriceMarket(new BigDecimal("3"));
        // The price row matches by SKU. The cost is read back through the price export and the
        // market price through the paged price list.
        productService.batchUpdateImportProductPrice(Arrays.asList(price), operator(null));
        assertEquals(0, new BigDecimal("1.5").compareTo(productService.getProductPriceExcel(new PageData()).get(0).getPriceCost()));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) productService.getProductPriceListPage(new Page()).get(0).get("price_market")));
    }

    @Test
    public void stockAndSalesReports() throws Exception {
        int appleID = productService.insertProduct("", category("Food"), product("Apple"), NO_PHOTOS);
        int pearID = productService.insertProduct("", category("Fruit"), product("Pear"), NO_PHOTOS);
        int storeA = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        int storeB = insert("INSERT INTO store (store_code, store_name) VALUES ('ST2', 'South')");
        // Apple sells 2 in North and 3 in South, for 50 in total, and pear sells 1 for 99.
        int order1 = insert("INSERT INTO order_header (order_number, store_id, created_date) VALUES ('O1', ?, NOW())", storeA);
        int order2 = insert("INSERT INTO order_header (order_number, store_id, created_date) VALUES ('O2', ?, NOW())", storeB);
        insert("INSERT INTO order_detail (order_id, product_id, quantity, amount) VALUES (?, ?, 2, 20)", order1, appleID);
        insert("INSERT INTO order_detail (order_id, product_id, quantity, amount) VALUES (?, ?, 3, 30)", order2, appleID);
        insert("INSERT INTO order_detail (order_id, product_id, quantity, amount) VALUES (?, ?, 1, 99)", order1, pearID);
        insert("INSERT INTO inventory_info (warehouse_id, product_id, quantity_actual) VALUES (1, ?, 7)", appleID);

        // By quantity apple leads with 5 against 1, and by amount pear leads with 99 against 50,
        // so the two rankings have different heads.
        Map<String, Object> rank = productService.getSalesRankTopTen(new PageData());
        assertEquals("Apple", ((List<PageData>) rank.get("sales")).get(0).getString("product_name"));
        assertEquals("Pear", ((List<PageData>) rank.get("amount")).get(0).getString("product_name"));

        // Each store name becomes a column of this list, holding apple's quantity there: 2 for
        // North and 3 for South.
        List<PageData> total = productService.getBasicProductTotalListPage(new Page());
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) total.get(0).get("North")));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) total.get(0).get("South")));

        // Sales add up over both stores, 2 + 3 = 5, and inventory is the 7 held in warehouse 1.
        SalesAndInventoryExcel apple = productService.getProductSaleAndInventoryTotalListPage(new Page()).get(0);
        assertEquals(0, new BigDecimal("5").compareTo(apple.getSalesQuantity()));
        assertEquals(0, new BigDecimal("7").compareTo(apple.getInventoryQuantity()));

        PageData today = new PageData();
        // Only the end of the range is set, to today's date as DateUtil.getDay returns it.
        today.put("end", com.pririno.util.DateUtil.getDay());
        assertEquals(0, new BigDecimal("2").compareTo(productService.getProductCountByTime(today)));

        //下单扣减虚拟库存
        PageData sold = new PageData();
        sold.put("productID", appleID);
        sold.put("quantity", "4");
        // The quantity is passed as the string "4". stock_virtual reads -4 afterwards although it
        // was never set before, so the quantity is subtracted.
        productService.batchUpdateProductStockVirtual(Arrays.asList(sold));
        assertEquals(0, new BigDecimal("-4").compareTo((BigDecimal) productService.getProduct(appleID).get("stock_virtual")));
        assertFalse(productService.getProductModelListPage(new Page()).isEmpty());
    }

    @Test
    public void productsOfARedPacketListedInTheStore() throws Exception {
        int appleID = productService.insertProduct("", category("Food"), product("Apple"), NO_PHOTOS);
        int pearID = productService.insertProduct("", category("Fruit"), product("Pear"), NO_PHOTOS);
        // Only apple is listed in store 3. Both products belong to red packet 9, and only pear is
        // on that packet's use list.
        insert("INSERT INTO product_store (product_id, store_id) VALUES (?, 3)", appleID);
        jdbcTemplate.update("INSERT INTO red_packet_product (red_packet_id, product_id) VALUES (9, ?)", appleID);
        jdbcTemplate.update("INSERT INTO red_packet_product (red_packet_id, product_id) VALUES (9, ?)", pearID);
        jdbcTemplate.update("INSERT INTO red_packet_use_product (red_packet_id, product_id) VALUES (9, ?)", pearID);
        // Filtering red packet 9 by store 3 keeps only apple. The use list gives pear when no
        // store is given and nothing for store 3, where pear is not listed.
        assertEquals(1, productService.getProductByRedPacketID(9, 3).size());
        assertEquals(1, productService.getProductUseByRedPacketID(9, null).size());
        assertEquals(0, productService.getProductUseByRedPacketID(9, 3).size());
    }
}
