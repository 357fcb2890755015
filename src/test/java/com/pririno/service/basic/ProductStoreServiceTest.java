/*
 * Exercises product listings per store and their sale prices against rows seeded by raw SQL. Each
 * test first calls storeAndProduct, which fills the storeID and productID fields that the price
 * builder and the assertions read, so that call must come before either is used. The listing tests
 * cover duplicate refusal, cost lookup, a JSON batch insert and update, spreadsheet import and
 * report rows. The price test covers one price per store and channel, and SKU lookups that need
 * the product to be listed for the store. Money is compared with compareTo so a scale difference
 * such as 4.5 against 4.50 does not fail.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.ProductPrice;
import com.pririno.bean.basic.ProductStore;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.excel.report.ProductStoreExcel;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** 商品授权给商城及其销售渠道价格 */
public class ProductStoreServiceTest extends AbstractServiceTest {

    @Resource
    private ProductStoreService productStoreService;

    @Resource
    private ProductPriceService productPriceService;

    /**
     * Set by storeAndProduct at the start of each test and zero until then.
     */
    private int storeID;
    private int productID;

    private void storeAndProduct() {
        storeID = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        // The product gets price_cost 4.5 and stock_virtual 10, which the cost lookup and the SKU
        // lookup below expect to read back.
        productID = insert("INSERT INTO product (sku, product_name, price_cost, stock_virtual) VALUES ('A1', 'Apple', 4.5, 10)");
    }

    /**
     * Builds an on-sale price for the current productID and storeID, so storeAndProduct must
     * already have run; only the channel and the sale price vary between calls.
     */
    private ProductPrice price(int channel, String sale) {
        ProductPrice price = new ProductPrice();
        price.setProductID(productID);
        price.setStoreID(storeID);
        price.setSalesChannelID(channel);
        price.setPriceSale(new BigDecimal(sale));
        price.setOnSale(true);
        return price;
    }

    @Test
    public void listingAuthoriseJsonBatchAndCostPrice() throws Exception {
        storeAndProduct();
        ProductStore ps = new ProductStore();
        ps.setProductID(productID);
        ps.setStoreID(storeID);
        int id = productStoreService.insertProductStore(ps);
        assertTrue(id > 0);
        ProductStore again = new ProductStore();
        again.setProductID(productID);
        again.setStoreID(storeID);
        // A second listing for the same product and store is refused with -1 instead of adding a
        // row.
        assertEquals(-1, productStoreService.insertProductStore(again));
        // The cost comes from the product's price_cost of 4.5.
        assertEquals(0, new BigDecimal("4.5").compareTo(productStoreService.getProductPriceCost(productID, storeID)));

        ps.setAuthorized(true);
        assertEquals(1, productStoreService.changeAuthorize(ps));
        assertEquals(Boolean.FALSE, productStoreService.getProductStore(id).get("is_authorized"));

        int other = insert("INSERT INTO product (sku, product_name) VALUES ('B1', 'Pear')");
        // The insert list adds product B1 to the same store, and the update list names the
        // existing listing by productStoreID and sets its commission to 5.
        String in = "[{\"productID\":" + other + ",\"storeID\":" + storeID + ",\"commissionSale\":2}]";
        String up = "[{\"productStoreID\":" + id + ",\"productID\":" + productID + ",\"storeID\":" + storeID + ",\"commissionSale\":5}]";
        assertEquals(1, productStoreService.batchInsertAndUpdateProductStore(in, up, "1"));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) productStoreService.getProductStore(id).get("commission_sale")));
        // The store now has two listings: the first product and the newly inserted Pear.
        assertEquals(2, productStoreService.getProductStoreExcelByStore(pd("storeID", storeID)).size());
    }

    @Test
    public void importInsertsNewListingsAndUpdatesExistingOnes() throws Exception {
        storeAndProduct();
        insert("INSERT INTO product_store (product_id, store_id, commission_sale) VALUES (?, ?, 1)", productID, storeID);
        insert("INSERT INTO product (sku, product_name) VALUES ('B1', 'Pear')");
        SystemUser user = operator(null);
        ProductStoreExcel update = new ProductStoreExcel();
        update.setSKU("A1");
        // Store ids arrive as text. This row carries a trailing ".0" and the next does not, and
        // both are expected to match the same store.
        update.setStoreID(storeID + ".0");
        update.setCommissionSale(new BigDecimal("3"));
        ProductStoreExcel newRow = new ProductStoreExcel();
        newRow.setSKU("B1");
        newRow.setStoreID(String.valueOf(storeID));
        // A1 already has a listing with commission 1, so its row updates that listing to 3. B1 has
        // no listing, so its row inserts one.
        productStoreService.batchUpdateImportProductStore(Arrays.asList(update, newRow), user);
        List<ProductStoreExcel> rows = productStoreService.getProductStoreExcel(new PageData());
        assertEquals(2, rows.size());
        assertEquals(0, new BigDecimal("3").compareTo(rows.get(0).getCommissionSale()));

        // A single order line of quantity 2 for A1 gives the product total report a quantity of 2.
        int orderID = insert("INSERT INTO order_header (order_number, store_id, created_date) VALUES ('O1', ?, NOW())", storeID);
        insert("INSERT INTO order_detail (order_id, product_id, quantity, amount) VALUES (?, ?, 2, 9)", orderID, productID);
        assertEquals(0, new BigDecimal("2").compareTo(productStoreService.getProductTotalExcelReport(new Page()).get(0).getQuantity()));
    }

    @Test
    public void oneSalePricePerStoreChannelAndLookUpBySKU() throws Exception {
        storeAndProduct();
        int id = productPriceService.insertProductPrice(price(1, "9.9"));
        assertTrue(id > 0);
        // This is the same store and channel 1 again, so the insert is refused with -1 even though
        // the sale price differs.
        assertEquals(-1, productPriceService.insertProductPrice(price(1, "8")));
        productPriceService.insertProductPrice(price(2, "9.9"));

        //商品须授权给商城并已上架
        assertNull(productPriceService.getProductPriceByStoreIDAndSKUAndSalesChannelID(String.valueOf(storeID), "A1", "2"));
        // Linking the product to the store is what lets the SKU lookup return a row.
        insert("INSERT INTO product_store (product_id, store_id) VALUES (?, ?)", productID, storeID);
        PageData found = productPriceService.getProductPriceByStoreIDAndSKUAndSalesChannelID(String.valueOf(storeID), "A1", "1");
        // stock_virtual comes from the product row seeded with 10.
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) found.get("stock_virtual")));
        ProductPrice off = new ProductPrice();
        off.setProductPriceID(id);
        off.setOnSale(false);
        // Taking the channel 1 price off sale hides it from the SKU lookup again.
        assertEquals(1, productPriceService.updateOnSale(off));
        assertNull(productPriceService.getProductPriceByStoreIDAndSKUAndSalesChannelID(String.valueOf(storeID), "A1", "1"));

        // Asking for channel 2 returns the one sale price set for that channel, as the Double 9.9.
        assertEquals(Arrays.asList(9.9), productPriceService.getProductPriceSaleByStoreIDAndSalesChannelID(storeID, 2));
        // Both channel prices stay attached to the product and store, including the one taken off
        // sale.
        assertEquals(2, productPriceService.getProductPriceByProductIDAndStoreID(productID, storeID).size());
    }

    /**
     * Wraps a single key and value as a PageData filter.
     */
    private static PageData pd(String key, Object value) {
        PageData pd = new PageData();
        pd.put(key, value);
        return pd;
    }
}
