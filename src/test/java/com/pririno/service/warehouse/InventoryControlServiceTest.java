/*
 * Drives the warehouse services through stock-taking, inventory adjustment, reserved quantities,
 * item owners, access modes and reports. Each test starts from tenPens, which seeds a product, a
 * warehouse and a SystemUser bound to it, then checks in ten pens. stockTake opens a check sheet
 * and records one counted quantity. The adjustment tests feed the difference to
 * updateAdjustInventory, complete the generated check-out or check-in document, and read stock
 * back through stock(). The fields pen, warehouseID and user are set by tenPens and read by the
 * other helpers, so it must run first.
 */
package com.pririno.service.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.AccessMode;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.util.AdjustInventory;
import com.pririno.bean.warehouse.InvCheckDetail;
import com.pririno.bean.warehouse.InvCheckHeader;
import com.pririno.bean.warehouse.InventoryInfo;
import com.pririno.bean.warehouse.ItemOwner;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** 库存、盘点、库存调整、货主、出入库方式、仓库报表 */
public class InventoryControlServiceTest extends AbstractServiceTest {

    @Resource
    private StorageHeaderService storageHeaderService;

    @Resource
    private InventoryInfoService inventoryInfoService;

    @Resource
    private InvCheckHeaderService invCheckHeaderService;

    @Resource
    private InvCheckDetailService invCheckDetailService;

    @Resource
    private InvAdjustHeaderService invAdjustHeaderService;

    @Resource
    private ItemOwnerService itemOwnerService;

    @Resource
    private AccessModeService accessModeService;

    @Resource
    private ReportCheckInService reportCheckInService;

    @Resource
    private ReportCheckOutService reportCheckOutService;

    @Resource
    private ReportProductService reportProductService;

    private int pen;
    private int warehouseID;
    /**
     * Operator bound to the seeded warehouse; the check, adjustment and item-owner calls all take
     * it.
     */
    private SystemUser user;

    /** 仓库中有10个笔（批号lotNumber） */
    private int tenPens(String lotNumber) throws Exception {
        // The package type is set on the product and on the stock lot, and the adjustment tests
        // read it back from product.package_type_id.
        int piece = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT1', 'Piece')");
        pen = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('PEN', 'Pen', ?)", piece);
        // The stock-take test expects this status 76 to still be there after counting.
        warehouseID = insert("INSERT INTO warehouse (warehouse_code, warehouse_name, status_id) VALUES ('WH1', 'Main', 76)");
        // operator(null) is given no store ID here; the warehouse ID is set on the returned user
        // instead.
        user = operator(null);
        user.setWarehouseID(warehouseID);
        StorageDetail lot = new StorageDetail();
        lot.setProductID(pen);
        lot.setPackageTypeID(piece);
        lot.setQuantity(BigDecimal.TEN);
        lot.setPrice(BigDecimal.ONE);
        lot.setLotNumber(lotNumber);
        StorageHeader checkIn = new StorageHeader();
        checkIn.setWarehouseID(warehouseID);
        // Access mode 1 for this check-in; the adjustment tests later find their generated
        // documents by access modes 9 and 16.
        checkIn.setAccessModeID(1);
        checkIn.setCheckDate(new Date());
        // The header and its lot are inserted first and then confirmed by updateCheckIn, both with
        // "1" as the last argument.
        storageHeaderService.insertStorageHeader(checkIn, Arrays.asList(lot), "1");
        storageHeaderService.updateCheckIn(checkIn, "1");
        // queryForObject fails unless exactly one row comes back, so this also asserts that the
        // check-in left a single inventory record.
        return jdbcTemplate.queryForObject("SELECT inventory_id FROM inventory_info", Integer.class);
    }

    private BigDecimal stock() {
        // Quantity on hand for the seeded warehouse; again exactly one row is required.
        return jdbcTemplate.queryForObject("SELECT quantity_actual FROM inventory_info WHERE warehouse_id = ?", BigDecimal.class, warehouseID);
    }

    /** 盘点：库存inventoryID盘得quantityCheck个，返回盘点单 */
    private InvCheckHeader stockTake(int inventoryID, String quantityCheck) throws Exception {
        InvCheckHeader check = new InvCheckHeader();
        // Returns 1 and fills in the check ID on the bean, which the detail below uses.
        assertEquals(1, invCheckHeaderService.insertInvCheckHeader(check, user));
        //盘点中的仓库不能再建盘点单
        assertEquals(0, invCheckHeaderService.insertInvCheckHeader(new InvCheckHeader(), user));
        InvCheckDetail counted = new InvCheckDetail();
        counted.setInvCheckID(check.getInvCheckID());
        counted.setInventoryID(inventoryID);
        counted.setQuantityCheck(new BigDecimal(quantityCheck));
        // The tests expect recording the count to set the sheet's status and, when counts differ,
        // to create an adjustment.
        invCheckDetailService.insertInventoryCheckDetail(Arrays.asList(counted), user);
        return check;
    }

    @Test
    public void stockTakeDifferenceBecomesAnAdjustmentThatChecksOut() throws Exception {
        // Ten in stock against eight counted gives a shortage of two.
        InvCheckHeader check = stockTake(tenPens("L1"), "8");
        assertTrue(invCheckHeaderService.getInvCheckHeaderByID(check.getInvCheckID()).getString("inv_check_code").startsWith("CH"));
        //有差异
        assertEquals(39, (int) invCheckHeaderService.getInvCheckHeaderByID(check.getInvCheckID()).getInteger("status_id"));
        // The warehouse still has status 76 after the count.
        assertEquals(76, (int) jdbcTemplate.queryForObject("SELECT status_id FROM warehouse WHERE warehouse_id = ?", Integer.class, warehouseID));
        int adjustID = invAdjustHeaderService.getInvAdjustIDByInvCheckID(check.getInvCheckID());
        assertTrue(adjustID > 0);

        // The adjustment detail records the stock before counting, 10.
        assertEquals(0, BigDecimal.TEN.compareTo(jdbcTemplate.queryForObject("SELECT quantity_before FROM inv_adjust_detail", BigDecimal.class)));
        AdjustInventory shortage = new AdjustInventory();
        shortage.setInvAdjustID(adjustID);
        shortage.setInvAdjustDetailID(jdbcTemplate.queryForObject("SELECT inv_adjust_detail_id FROM inv_adjust_detail", Integer.class));
        // Mode 2 with quantityAdjust 2 = 10 actual - 8 counted; the overage test uses mode 1.
        shortage.setAdjustModeID(2);
        shortage.setProductID(pen);
        shortage.setPackageTypeID(jdbcTemplate.queryForObject("SELECT package_type_id FROM product", Integer.class));
        shortage.setQuantityActual(BigDecimal.TEN);
        shortage.setQuantityCheck(new BigDecimal("8"));
        shortage.setQuantityDamaged(BigDecimal.ZERO);
        shortage.setQuantityAdjust(new BigDecimal("2"));
        // Submitting sets the adjustment header to 41 and the sheet to 38, and leaves a check-out
        // document with access mode 9, found next by that mode.
        invAdjustHeaderService.updateAdjustInventory(Arrays.asList(shortage), user);
        assertEquals(41, (int) jdbcTemplate.queryForObject("SELECT status_id FROM inv_adjust_header", Integer.class));
        assertEquals(38, (int) invCheckHeaderService.getInvCheckHeaderByID(check.getInvCheckID()).getInteger("status_id"));
        StorageHeader checkOut = new StorageHeader();
        checkOut.setStorageID(jdbcTemplate.queryForObject("SELECT storage_id FROM storage_header WHERE access_mode_id = 9", Integer.class));
        checkOut.setAccessModeID(9);
        // Confirming the check-out with no extra details leaves 10 - 2 = 8 pens.
        storageHeaderService.saveCheckoutConfirmation(checkOut, Collections.emptyList(), "1", new Date());
        assertEquals(0, new BigDecimal("8").compareTo(stock()));
    }

    @Test
    public void overageIsCheckedInAndReportsShowTheMovements() throws Exception {
        //无批号的库存盘盈：调整单上的批号为''，入库仍加到原库存
        InvCheckHeader check = stockTake(tenPens(null), "13");
        AdjustInventory overage = new AdjustInventory();
        overage.setInvAdjustID(invAdjustHeaderService.getInvAdjustIDByInvCheckID(check.getInvCheckID()));
        overage.setInvAdjustDetailID(jdbcTemplate.queryForObject("SELECT inv_adjust_detail_id FROM inv_adjust_detail", Integer.class));
        overage.setAdjustModeID(1);
        overage.setProductID(pen);
        overage.setPackageTypeID(jdbcTemplate.queryForObject("SELECT package_type_id FROM product", Integer.class));
        // The lot number is copied from the adjustment detail so the adjustment carries the same
        // value the detail holds.
        overage.setLotNumber(jdbcTemplate.queryForObject("SELECT lot_number FROM inv_adjust_detail", String.class));
        overage.setQuantityActual(BigDecimal.TEN);
        overage.setQuantityDamaged(BigDecimal.ZERO);
        overage.setQuantityAdjust(new BigDecimal("3"));
        // Mode 1 with quantityAdjust 3 leaves a check-in document with access mode 16, which the
        // test then confirms with updateCheckIn.
        invAdjustHeaderService.updateAdjustInventory(Arrays.asList(overage), user);
        StorageHeader checkIn = storageHeaderService.getStorageHeader(jdbcTemplate.queryForObject(
                "SELECT storage_id FROM storage_header WHERE access_mode_id = 16", Integer.class));
        storageHeaderService.updateCheckIn(checkIn, "1");
        // Stock and the adjustment's quantity_after both read 13 = 10 + 3.
        assertEquals(0, new BigDecimal("13").compareTo(stock()));
        assertEquals(0, new BigDecimal("13").compareTo((BigDecimal) jdbcTemplate.queryForObject(
                "SELECT quantity_after FROM inv_adjust_detail", BigDecimal.class)));

        // Two check-ins now exist, the original stock and the overage, and no check-outs.
        assertEquals(2, reportCheckInService.getCheckInTotalList(new Page()).size());
        assertTrue(reportCheckOutService.getReportCheckOutListPage(new Page()).isEmpty());
        // The product movement report totals 10 + 3 = 13 pens in.
        assertEquals(0, new BigDecimal("13").compareTo(reportProductService.getProductInOutExcelList(new Page()).get(0).getQuantityIn()));
        Page page = new Page();
        page.getPd().put("warehouseID", warehouseID);
        assertEquals(1, inventoryInfoService.getInventoryTotalList(page).size());
        // With an empty PageData the count is 1, the single pen SKU.
        assertEquals(0, BigDecimal.ONE.compareTo(inventoryInfoService.getSKUQuantityInInventory(new PageData())));
    }

    @Test
    public void intendingQuantitiesAddedAndRestoredByAudit() throws Exception {
        int inventoryID = tenPens("L1");
        InventoryInfo reserve = new InventoryInfo();
        reserve.setInventoryID(inventoryID);
        reserve.setQuantityIntending(new BigDecimal("4"));
        // Reserves four of the ten pens as intending quantity.
        inventoryInfoService.batchUpdateAddQuantityIntending(Arrays.asList(reserve));
        // Builds an audit for the warehouse with status 46 whose one detail draws 4 from the pens'
        // storage lot, matching the reserved amount.
        int auditID = insert("INSERT INTO order_audit_header (order_id, warehouse_id, status_id) VALUES (1, ?, 46)", warehouseID);
        int auditDetailID = insert("INSERT INTO order_audit_detail (order_audit_id, product_id, quantity) VALUES (?, ?, 4)", auditID, pen);
        int lot = jdbcTemplate.queryForObject("SELECT storage_detail_id FROM storage_detail", Integer.class);
        insert("INSERT INTO order_audit_detail_storage_detail (audit_detail_id, storage_detail_id, quantity) VALUES (?, ?, 4)", auditDetailID, lot);
        assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) inventoryInfoService.getInventoryInfoByProductID(pen).get(0).get("quantity_intending")));
        // Restoring by audit ID reports 1 and brings quantity_intending back to 4 - 4 = 0.
        assertEquals(1, inventoryInfoService.updateRestoreInventoryByAuditID(auditID, "1", new Date()));
        assertEquals(0, ((BigDecimal) inventoryInfoService.getInventoryInfoByProductID(pen).get(0).get("quantity_intending")).signum());
    }

    @Test
    public void itemOwnersAndAccessModesWithGeneratedCodes() throws Exception {
        tenPens("L1");
        ItemOwner owner = new ItemOwner();
        owner.setItemOwnerName("Acme");
        // Returns 1 and sets the owner ID on the bean; the generated code starts with IO.
        assertEquals(1, itemOwnerService.insertItemOwner(owner, user));
        assertTrue(itemOwnerService.getItemOwner(owner.getItemOwnerID()).getString("item_owner_code").startsWith("IO"));
        // Looking the bean up in all owners returns its own ID.
        assertEquals((int) owner.getItemOwnerID(), itemOwnerService.getItemOwnerInAll(owner));
        assertEquals(1, itemOwnerService.getItemOwnerForSpinner(user).size());
        //只列出本仓库的货主
        insert("INSERT INTO item_owner (item_owner_code, item_owner_name, warehouse_id) VALUES ('IO0', 'Other', ?)", warehouseID + 1);
        assertEquals(1, itemOwnerService.getItemOwnerListPage(new Page(), user).size());
        // After deletion the user's spinner is empty; the other warehouse's owner stays out of it.
        itemOwnerService.deleteItemOwner(owner, user);
        assertTrue(itemOwnerService.getItemOwnerForSpinner(user).isEmpty());

        AccessMode mode = new AccessMode();
        mode.setAccessModeName("Gift");
        mode.setCheckType("OUT");
        // Generated codes start with AM, and inserting the same bean again returns -1.
        int modeID = accessModeService.insertAccessMode(mode);
        assertTrue(accessModeService.getAccessMode(modeID).getAccessModeCode().startsWith("AM"));
        assertEquals(-1, accessModeService.insertAccessMode(mode));
        // Modes are listed by check type, and the new one is expected last among the OUT modes.
        List<PageData> out = accessModeService.getAccessMode("OUT");
        assertEquals("Gift", out.get(out.size() - 1).getString("access_mode_name"));
    }
}
