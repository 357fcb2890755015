/*
 * Tests the parts attached to a product: photos with a single main photo, extra categories,
 * related products, and consolidations with their detail lines. The product helper adds a product
 * row directly with package type 1, while the other helpers go through the services under test.
 * Several assertions pick rows by index, so they depend on the order in which the services return
 * lists as well as on their content.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.ProductConsolidation;
import com.pririno.bean.basic.ProductConsolidationDetail;
import com.pririno.bean.basic.ProductPhoto;
import com.pririno.bean.basic.SystemUser;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** 商品图片、分类、相关商品和商品组合 */
public class ProductPartsServiceTest extends AbstractServiceTest {

    @Resource
    private ProductPhotoService productPhotoService;

    @Resource
    private ProductCategoryService productCategoryService;

    @Resource
    private ProductRelateService productRelateService;

    @Resource
    private ProductConsolidationService productConsolidationService;

    @Resource
    private ProductConsolidationDetailService productConsolidationDetailService;

    private int product(String sku) {
        // The SKU is passed twice, so it also serves as the product name.
        return insert("INSERT INTO product (sku, product_name, package_type_id) VALUES (?, ?, 1)", sku, sku);
    }

    private int photo(int productID, boolean main) throws Exception {
        ProductPhoto photo = new ProductPhoto();
        photo.setProductID(productID);
        // The path is built from the main flag, so the main photo and the other photo get
        // different paths.
        photo.setPhotoPath("4/" + main + ".jpg");
        photo.setMainPhoto(main);
        return productPhotoService.insertProductPhoto(photo);
    }

    @Test
    public void onlyOneMainPhotoAndExtraCategoriesReplaced() throws Exception {
        int productID = product("A");
        int first = photo(productID, true);
        int second = photo(productID, false);
        ProductPhoto main = new ProductPhoto();
        main.setProductID(productID);
        main.setProductPhotoID(second);
        main.setMainPhoto(true);
        // Marking the second photo as main returns 1 and clears the flag on the first photo. The
        // list read next puts the main photo at index 0 and the former main photo at index 1.
        assertEquals(1, productPhotoService.updateMainPhoto(main));
        List<PageData> photos = productPhotoService.getProductPhotoByProductID(productID);
        assertEquals(second, (int) photos.get(0).getInteger("product_photo_id"));
        assertEquals(Boolean.FALSE, photos.get(1).get("is_main_photo"));
        assertEquals(first, (int) photos.get(1).getInteger("product_photo_id"));

        int c1 = insert("INSERT INTO category (category_code, category_name) VALUES ('C1', 'One')");
        int c2 = insert("INSERT INTO category (category_code, category_name) VALUES ('C2', 'Two')");
        SystemUser user = operator(null);
        // Each call replaces the product's extra categories with the given list. After the second
        // call only c2 remains, not c1 and c2.
        assertTrue(productCategoryService.updateExtentProductCategory(productID, Arrays.asList(c1, c2), user));
        assertTrue(productCategoryService.updateExtentProductCategory(productID, Arrays.asList(c2), user));
        List<PageData> categories = productCategoryService.getProductCategoryByProductID(productID);
        assertEquals(1, categories.size());
        assertEquals(c2, (int) categories.get(0).getInteger("category_id"));
    }

    @Test
    public void relatedProductsSkipItselfAndThoseAlreadyRelated() throws Exception {
        int a = product("A");
        int b = product("B");
        int c = product("C");
        // The list holds a itself and b, and a is skipped, so one relation is added. The repeat
        // returns -1 because b is already related. The third call adds only c, which leaves a with
        // two relations.
        assertEquals(1, productRelateService.updateProductRelate(new ArrayList<>(Arrays.asList(a, b)), a, 1));
        assertEquals(-1, productRelateService.updateProductRelate(new ArrayList<>(Arrays.asList(a, b)), a, 1));
        assertEquals(1, productRelateService.updateProductRelate(new ArrayList<>(Arrays.asList(b, c)), a, 1));
        Page page = new Page();
        page.getPd().put("productID", a);
        List<PageData> related = productRelateService.getProductRelateListPage(page);
        assertEquals(2, related.size());
        // Deleting by the relation id taken from the list removes one row from a's related
        // products.
        assertEquals(1, productRelateService.deleteProductRelated(related.get(0).getInteger("product_relate_id")));
        assertEquals(1, productRelateService.getProductRelateListPage(page).size());
    }

    @Test
    public void consolidationsAndTheirProducts() throws Exception {
        int set = product("SET");
        int a = product("A");
        int b = product("B");
        ProductConsolidation pc = new ProductConsolidation();
        pc.setConsolidationName("Gift set");
        pc.setProductID(set);
        // The consolidation is tied to the SET product. Inserting the same bean again returns -1,
        // and the lookup by SKU "SET" finds the consolidation's id.
        int id = productConsolidationService.insertProductConsolidation(pc);
        assertTrue(id > 0);
        assertEquals(-1, productConsolidationService.insertProductConsolidation(pc));
        assertEquals(id, productConsolidationService.getProductConsolidationIDBySKU("SET"));

        SystemUser user = operator(null);
        //组合商品本身不能成为子商品
        assertEquals(2, productConsolidationDetailService.updateProductConsolidationDetail(new ArrayList<>(Arrays.asList(set, a, b)), id, user));
        PageData query = new PageData();
        query.put("productConsolidationID", id);
        List<PageData> details = productConsolidationDetailService.getProductConsolidationDetailByConsolidation(query);
        assertEquals(2, details.size());

        ProductConsolidationDetail quantity = new ProductConsolidationDetail();
        // The quantity update targets one detail line by its id alone. Reading the details again,
        // index 1 holds quantity 3, so the lines come back in the same order on both reads.
        quantity.setProductConsolidationDetailID(details.get(1).getInteger("product_consolidation_detail_id"));
        quantity.setQuantity(new BigDecimal("3"));
        assertEquals(1, productConsolidationDetailService.updateConsolidationQuantity(Arrays.asList(quantity), user));
        assertEquals(0, new BigDecimal("3").compareTo((BigDecimal) productConsolidationDetailService
                .getProductConsolidationDetailByConsolidation(query).get(1).get("quantity")));
        assertEquals(1, productConsolidationService.getProductConsolidationListPage(new Page()).size());
    }
}
