/*
 * Integration tests for manual warehouse check-in, check-out, transfer and consolidation, run
 * through StorageHeaderService, with StorageDetailService and StoragePhotoService used to read
 * results back. Each test first calls penInWarehouse to seed a package type, a product and a
 * warehouse. It then builds headers and detail lines with the checkIn, checkOut and detail helpers
 * and checks the resulting rows with SQL through the inherited jdbcTemplate. The helpers read the
 * ids that penInWarehouse stores in piece, pen and warehouseID, so it must run first in every
 * test.
 */
package com.pririno.service.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.exception.NoStorageException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** 手工入库、出库、移库 */
public class StorageServiceTest extends AbstractServiceTest {

    @Resource
    private StorageHeaderService storageHeaderService;

    @Resource
    private StorageDetailService storageDetailService;

    @Resource
    private StoragePhotoService storagePhotoService;

    /**
     * Generated ids of the seeded rows; they stay at Java's default of zero until penInWarehouse
     * assigns them.
     */
    private int piece;
    private int pen;
    private int warehouseID;

    private void penInWarehouse() {
        // The value returned by insert is used as the new row's id, and the following inserts
        // reference it.
        piece = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT1', 'Piece')");
        pen = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('PEN', 'Pen', ?)", piece);
        warehouseID = insert("INSERT INTO warehouse (warehouse_code, warehouse_name, country_id, state_id, city_id) VALUES ('WH1', 'Main', 1, 2, 3)");
    }

    /**
     * Builds one detail line for the pen, counted in pieces. Numbers are passed as strings so that
     * values such as 2.5714 stay exact. A null price stays null, which lets check-out lines leave
     * pricing to the service.
     */
    private StorageDetail detail(String quantity, String price, String lotNumber) {
        StorageDetail detail = new StorageDetail();
        detail.setProductID(pen);
        detail.setPackageTypeID(piece);
        detail.setQuantity(new BigDecimal(quantity));
        detail.setPrice(price == null ? null : new BigDecimal(price));
        detail.setLotNumber(lotNumber);
        return detail;
    }

    /** 入库并确认 */
    private int checkIn(int warehouse, String quantity, String price, String lotNumber) throws Exception {
        StorageHeader header = new StorageHeader();
        header.setWarehouseID(warehouse);
        header.setAccessModeID(1);
        header.setCheckDate(new Date());
        storageHeaderService.insertStorageHeader(header, Arrays.asList(detail(quantity, price, lotNumber)), "1");
        storageHeaderService.updateCheckIn(header, "1");
        return header.getStorageID();
    }

    /**
     * The source warehouse goes in as an argument, not on the header. The line carries no price or
     * lot, so the service chooses the lots and prices the line.
     */
    private int checkOut(int accessModeID, String quantity) throws Exception {
        StorageHeader header = new StorageHeader();
        header.setAccessModeID(accessModeID);
        header.setCheckDate(new Date());
        return storageHeaderService.insertCheckoutStorageHeader(warehouseID, header, Arrays.asList(detail(quantity, null, null)), "1");
    }

    /**
     * Sums across every inventory row of the seeded warehouse, whatever the lot.
     */
    private BigDecimal inventory() {
        return jdbcTemplate.queryForObject("SELECT SUM(quantity_actual) FROM inventory_info WHERE warehouse_id = ?", BigDecimal.class, warehouseID);
    }

    /**
     * The column name is concatenated into the SQL, and only fixed column names are passed here.
     * The sum covers detail lines of IN headers only, so it shows how much of the received lots is
     * held or taken out.
     */
    private BigDecimal lots(String column) {
        return jdbcTemplate.queryForObject("SELECT SUM(sd." + column + ") FROM storage_detail sd JOIN storage_header sh ON sh.storage_id = sd.storage_id"
                + " WHERE sh.check_type = 'IN' AND sh.warehouse_id = ?", BigDecimal.class, warehouseID);
    }

    @Test
    public void checkInAddsToInventoryStockAndCostPrice() throws Exception {
        penInWarehouse();
        int first = checkIn(warehouseID, "5", "2", "L1");
        assertTrue(storageHeaderService.getStorageHeaderByID(first).getString("storage_code").startsWith("SI"));
        checkIn(warehouseID, "5", "4", "L1");
        checkIn(warehouseID, "2", "4", "L2");
        // Three check-ins give two inventory rows: both L1 batches share one row, and L2 gets its
        // own.
        assertEquals(2, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM inventory_info", Integer.class));
        // Received quantity is 5 + 5 + 2 = 12.
        assertEquals(0, new BigDecimal("12").compareTo(inventory()));
        assertEquals(21, (int) storageHeaderService.getStorageHeaderByID(first).getInteger("status_id"));
        assertEquals("12", jdbcTemplate.queryForObject("SELECT FORMAT(stock_virtual, 0) FROM product", String.class));
        // Weighted cost is (5×2 + 5×4 + 2×4) / 12 = 38 / 12 = 3.1666…, which the service gives as
        // 3.17.
        assertEquals(0, new BigDecimal("3.17").compareTo(storageHeaderService.getHistoryCostPriceByProductID(pen)));
        assertEquals(0, new BigDecimal("12").compareTo(storageHeaderService.getStorageLeft(warehouseID, pen, null)));
        // Each of the three confirmed check-ins appears in the report.
        assertEquals(3, storageHeaderService.getCheckInReportList(new Page()).size());
    }

    @Test
    public void checkOutTakesLotsInOrderAndConfirmationMovesStock() throws Exception {
        penInWarehouse();
        checkIn(warehouseID, "5", "2", "L1");
        checkIn(warehouseID, "5", "4", "L2");
        int storageID = checkOut(1, "7");
        // Seven is met by all 5 of L1 plus 2 of L2. Nothing has left stock yet: the 7 is only held
        // as quantity_intending on the check-in lines.
        assertEquals(0, new BigDecimal("7").compareTo(lots("quantity_intending")));
        List<StorageDetail> out = storageDetailService.getStorageDetailByStorageID(storageID);
        // The two lots come back merged into one output line of 7, priced at 18 / 7 = 2.571428…,
        // given as 2.5714.
        assertEquals(0, new BigDecimal("7").compareTo(out.get(0).getQuantity()));
        //5个2元和2个4元的加权平均
        assertEquals(0, new BigDecimal("2.5714").compareTo(out.get(0).getPrice()));

        // Confirmation needs only the storage id and access mode on the header.
        StorageHeader header = new StorageHeader();
        header.setStorageID(storageID);
        header.setAccessModeID(1);
        // A "200" code means success. The single one-byte file is stored as the check-out's photo.
        assertEquals("200", storageHeaderService.saveCheckoutConfirmation(header,
                Arrays.asList(new MockMultipartFile("p", "out.jpg", "image/jpeg", new byte[] {1})), "1", new Date()).getCode());
        // Confirmation moves the 7 held units from quantity_intending to quantity_out and leaves
        // 10 − 7 = 3 on hand.
        assertEquals(0, new BigDecimal("3").compareTo(inventory()));
        assertEquals(0, new BigDecimal("7").compareTo(lots("quantity_out")));
        assertEquals(0, lots("quantity_intending").signum());
        assertEquals(1, storagePhotoService.getStoragePhotoList(storageID).size());
        //已出库的不能再确认，也不能按待出库取消
        assertEquals("500", storageHeaderService.saveCheckoutConfirmation(header, Collections.emptyList(), "1", new Date()).getCode());
        assertEquals("500", storageHeaderService.saveCancelCheckoutStorage(storageID, warehouseID, "1", new Date()).getCode());

        // Cancelling the shipped check-out returns the 7 to stock but holds them again, so the
        // document goes back to pending. Only then does the pending cancel succeed.
        assertEquals("200", storageHeaderService.saveCancelCheckOutedStorage(storageID, warehouseID, "1", new Date()).getCode());
        assertEquals(0, new BigDecimal("10").compareTo(inventory()));
        assertEquals(0, new BigDecimal("7").compareTo(lots("quantity_intending")));
        assertEquals("200", storageHeaderService.saveCancelCheckoutStorage(storageID, warehouseID, "1", new Date()).getCode());
        assertEquals(0, lots("quantity_intending").signum());
        // The pending cancel releases the hold and soft-deletes the header, so it is not removed.
        assertEquals(Boolean.TRUE, storageHeaderService.getStorageHeader(storageID).getDeleted());
    }

    @Test
    public void shortStockIsRefusedAndProductsChangeOnAPendingCheckOut() throws Exception {
        penInWarehouse();
        checkIn(warehouseID, "5", "2", "L1");
        try {
            // Asking for 6 when only 5 were received must throw before any header is kept.
            checkOut(1, "6");
            fail();
        } catch (NoStorageException e) {
            assertEquals("库存不足。", e.getMessage());
        }
        int storageID = checkOut(1, "2");
        StorageDetail more = detail("3", null, null);
        more.setStorageID(storageID);
        more.setCreatedBy("1");
        more.setCreatedDate(new Date());
        // Updating the pending line to 3 replaces the earlier 2 rather than adding to it, so 3 is
        // held, not 5.
        storageHeaderService.updateCheckoutProductByStorageID(warehouseID, more);
        assertEquals(0, new BigDecimal("3").compareTo(lots("quantity_intending")));
        assertEquals(1, storageDetailService.getProductRowCountByStorageID(storageID, pen));
        // The return value is the number of lines removed. Removing the only pen line releases the
        // whole hold.
        assertEquals(1, storageHeaderService.deleteCheckoutProductByStorageID(storageID, pen, "1", new Date()));
        assertEquals(0, lots("quantity_intending").signum());
    }

    @Test
    public void transferCreatesACheckInAtTheTargetWarehouse() throws Exception {
        penInWarehouse();
        // The target warehouse is seeded without the location columns the first one has.
        int target = insert("INSERT INTO warehouse (warehouse_code, warehouse_name) VALUES ('WH2', 'Second')");
        checkIn(warehouseID, "5", "2", "L1");
        StorageHeader transfer = new StorageHeader();
        transfer.setAccessModeID(10);
        transfer.setTransferToWarehouseID(target);
        transfer.setCheckDate(new Date());
        // With a transfer target set, the check-out also creates a check-in at the target. Each
        // header points to the other through refStorageID.
        int storageID = storageHeaderService.insertCheckoutStorageHeader(warehouseID, transfer, Arrays.asList(detail("4", null, "L1")), "1");
        StorageHeader out = storageHeaderService.getStorageHeader(storageID);
        StorageHeader in = storageHeaderService.getStorageHeader(out.getRefStorageID());
        assertEquals(target, (int) in.getWarehouseID());
        assertEquals(storageID, (int) in.getRefStorageID());
        in.setAccessModeID(4);
        // Once the target check-in is confirmed, the source check-out can no longer be cancelled
        // but can still be confirmed. That confirmation lands the 4 units in the target's
        // inventory.
        storageHeaderService.updateCheckIn(in, "1");
        //移库入库单已入库，不能再取消移库出库单
        assertEquals("500", storageHeaderService.saveCancelCheckoutStorage(storageID, warehouseID, "1", new Date()).getCode());
        assertEquals("200", storageHeaderService.saveCheckoutConfirmation(out, Collections.emptyList(), "1", new Date()).getCode());
        assertEquals(0, new BigDecimal("4").compareTo(jdbcTemplate.queryForObject(
                "SELECT quantity_actual FROM inventory_info WHERE warehouse_id = ?", BigDecimal.class, target)));
    }

    @Test
    public void consolidationCheckInTakesItsPartsOutOfStock() throws Exception {
        penInWarehouse();
        checkIn(warehouseID, "5", "2", "L1");
        // The set product is defined as 2 pens in pieces.
        int set = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('SET', 'Pen set', ?)", piece);
        int consolidation = insert("INSERT INTO product_consolidation (consolidation_name, product_id) VALUES ('Set', ?)", set);
        insert("INSERT INTO product_consolidation_detail (product_consolidation_id, product_id, quantity, package_type_id) VALUES (?, ?, 2, ?)",
                consolidation, pen, piece);
        StorageDetail sets = detail("1", "5", "S1");
        sets.setProductID(set);
        StorageHeader header = new StorageHeader();
        header.setWarehouseID(warehouseID);
        header.setAccessModeID(15);
        storageHeaderService.insertStorageHeader(header, Arrays.asList(sets), "1");
        // Confirming receipt of one set uses up 2 pens, leaving 5 − 2 = 3. The pens leave through
        // a separate header created with access mode 18.
        storageHeaderService.updateCheckIn(header, "1");
        assertEquals(0, new BigDecimal("3").compareTo(jdbcTemplate.queryForObject(
                "SELECT quantity_actual FROM inventory_info WHERE product_id = ?", BigDecimal.class, pen)));
        assertEquals(59, (int) jdbcTemplate.queryForObject("SELECT status_id FROM storage_header WHERE access_mode_id = 18", Integer.class));
    }

    @Test
    public void warehouseStatistics() throws Exception {
        penInWarehouse();
        checkIn(warehouseID, "5", "2", "L1");
        int storageID = checkOut(1, "2");
        StorageHeader header = new StorageHeader();
        header.setStorageID(storageID);
        header.setAccessModeID(1);
        storageHeaderService.saveCheckoutConfirmation(header, Collections.emptyList(), "1", new Date());

        // After 5 in and 2 out there is one SKU and one inventory row. data1 totals 5, matching
        // the check-in, and data2 totals 2, matching the confirmed check-out.
        java.util.Map<String, Object> chart = storageHeaderService.getStorageChartAndOtherMsg(0, new PageData());
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) chart.get("SKUCount")));
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) chart.get("inventoryInfo")));
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) ((List<PageData>) chart.get("data1")).get(0).get("amount")));
        assertEquals(0, new BigDecimal("2").compareTo((BigDecimal) ((List<PageData>) chart.get("data2")).get(0).get("amount")));
        // Start and end are both today, so only today's movements count, and the result of 5
        // matches the check-in.
        PageData today = new PageData();
        today.put("start", com.pririno.util.DateUtil.getDay());
        today.put("end", com.pririno.util.DateUtil.getDay());
        assertEquals(0, new BigDecimal("5").compareTo(storageHeaderService.getStorageQuantityByTime(today)));
        // The pen is the only product in the "out" ranking.
        assertEquals(1, ((List<PageData>) storageHeaderService.getStorageRankTopTen(new PageData()).get("out")).size());
        Page page = new Page();
        // Filtering on balanceTypeID 1 lists the confirmed check-out header first.
        page.getPd().put("balanceTypeID", 1);
        assertEquals(storageID, (int) storageHeaderService.getStorageHeaderByCheckType(page).get(0).getInteger("storage_id"));
    }
}
