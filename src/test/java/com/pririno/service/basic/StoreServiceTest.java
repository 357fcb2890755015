/*
 * Covers stores, store groups and warehouses. The store test creates a store with an uploaded
 * logo, saves its setting and payment details through one call, checks a rename clash, adds to its
 * money account twice and deletes it. Store groups and warehouses each go through create,
 * duplicate-name refusal, update, listing and delete, with generated codes checked by prefix or
 * pattern. Results come back as ids, as -1 for a refused duplicate, as row counts, or as a
 * ResponseResult whose code is "200" or "500".
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.Store;
import com.pririno.bean.shop.StorePayment;
import com.pririno.bean.shop.StoreSetting;
import com.pririno.bean.warehouse.Warehouse;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.shop.StorePaymentService;
import com.pririno.service.shop.StoreSettingService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** 商城、商城分组、仓库 */
public class StoreServiceTest extends AbstractServiceTest {

    @Resource
    private StoreService storeService;

    @Resource
    private StoreGroupService storeGroupService;

    @Resource
    private StoreSettingService storeSettingService;

    @Resource
    private StorePaymentService storePaymentService;

    @Resource
    private WarehouseService warehouseService;

    @Test
    public void storeWithLogoSettingsPaymentAndAccount() throws Exception {
        Store store = new Store();
        store.setStoreName("North");
        // A one-byte file is enough for the logo upload, and its stored path is checked below.
        int storeID = storeService.insertStore(store, new MockMultipartFile("logo", "n.png", "image/png", new byte[] {1}));
        PageData read = storeService.getStore(storeID);
        assertTrue(read.getString("store_code").startsWith("ST"));
        // The expected photo_path prefix is "1/".
        assertTrue(read.getString("photo_path").startsWith("1/"));
        Store same = new Store();
        same.setStoreName("North");
        // A second store with the same name is refused with -1. No logo is passed here.
        assertEquals(-1, storeService.insertStore(same, null));

        StoreSetting setting = new StoreSetting();
        setting.setStoreID(storeID);
        setting.setAddress("1 Road");
        StorePayment payment = new StorePayment();
        payment.setStoreID(storeID);
        payment.setAccountName("North Ltd");
        // The first save of setting and payment returns code "200".
        assertEquals("200", storeService.saveStoreSetting(store, setting, payment, null, "1").getCode());
        setting.setAddress("2 Road");
        payment.setAccountNumber("123");
        // Saving again changes both records, so the new address and the new account number read
        // back.
        storeService.saveStoreSetting(store, setting, payment, null, "1");
        assertEquals("2 Road", storeSettingService.getStoreSettingByStoreID(storeID).getString("address"));
        // The address lookup also returns the store's name.
        assertEquals("North", storeSettingService.getStoreAddressByStoreID(storeID).getString("store_name"));
        assertEquals("123", storePaymentService.getStorePaymentByStoreID(storeID).getString("account_number"));
        //改成其他商城的名称：不保存
        Store south = new Store();
        south.setStoreName("South");
        storeService.insertStore(south, null);
        // Renaming to South clashes with the store just created.
        store.setStoreName("South");
        setting.setAddress("3 Road");
        assertEquals("500", storeService.saveStoreSetting(store, setting, payment, null, "1").getCode());
        // The address change made in the same call was not kept either, so the name clash stops
        // the whole save.
        assertEquals("2 Road", storeSettingService.getStoreSettingByStoreID(storeID).getString("address"));

        //资金账户按变动金额累加
        Store account = new Store();
        account.setStoreID(storeID);
        // The same object is applied twice and each call adds 100, so confirmed_balance and
        // unconfirmed_credit both reach 200.
        account.initNewAccountProp(1, storeID, 1, 142, new BigDecimal("100"));
        storeService.updateStoreAccount(account);
        storeService.updateStoreAccount(account);
        read = storeService.getStore(storeID);
        assertEquals(0, new BigDecimal("200").compareTo((BigDecimal) read.get("confirmed_balance")));
        assertEquals(0, new BigDecimal("200").compareTo((BigDecimal) read.get("unconfirmed_credit")));

        assertEquals(1, storeService.deleteStore(storeID));
        // With North deleted, South is the first store offered in the spinner.
        assertEquals("South", storeService.getStoreListForSpinner().get(0).getString("store_name"));
    }

    @Test
    public void storeGroupsWithGeneratedCodes() throws Exception {
        // Group codes start with SG.
        int groupID = storeGroupService.insertStoreGroup("Gold", new BigDecimal("0.9"), 1, "");
        assertTrue(storeGroupService.getStoreGroup(groupID).getString("group_code").startsWith("SG"));
        // A duplicate name is refused on insert here and, two lines down, on the update of another
        // group.
        assertEquals(-1, storeGroupService.insertStoreGroup("Gold", null, 2, ""));
        int otherID = storeGroupService.insertStoreGroup("Silver", null, 2, "");
        assertEquals(-1, storeGroupService.updateStoreGroup(otherID, "Gold", null, 2, ""));
        // Renaming to an unused name with new values updates one row.
        assertEquals(1, storeGroupService.updateStoreGroup(otherID, "Bronze", null, 3, "low"));
        assertEquals(1, storeGroupService.deleteStoreGroup(groupID));
        // After Gold is deleted, Bronze is first in the spinner.
        assertEquals("Bronze", storeGroupService.getStoreGroupListForSpinner().get(0).getString("group_name"));
    }

    @Test
    public void warehouseCreateReadUpdateDelete() throws Exception {
        Warehouse warehouse = new Warehouse();
        warehouse.setWarehouseName("Main");
        // On success the code is "200" and the message carries the new warehouse id.
        ResponseResult result = warehouseService.insertWarehouse(warehouse);
        assertEquals("200", result.getCode());
        int id = (Integer) result.getMessage();
        Warehouse read = warehouseService.getWarehouseByID(id);
        // Warehouse codes are WH plus six digits, and a new warehouse starts with status 79.
        assertTrue(read.getWarehouseCode().matches("WH\\d{6}"));
        assertEquals(79, (int) read.getStatusID());
        // Looking up by exact name returns the same id.
        assertEquals(id, warehouseService.getWarehouse("Main"));

        read.setWarehouseName("Central");
        assertEquals(1, warehouseService.updateWarehouse(read));
        Page page = new Page();
        // The list filter matches the partial name "Cent".
        page.getPd().put("warehouseName", "Cent");
        assertEquals(id, (int) warehouseService.getWarehouseByListPage(page).get(0).getInteger("warehouse_id"));
        assertEquals(1, warehouseService.deleteWarehouse(read));
        // The same filter finds nothing once the warehouse is deleted.
        assertTrue(warehouseService.getWarehouseByListPage(page).isEmpty());
    }
}
