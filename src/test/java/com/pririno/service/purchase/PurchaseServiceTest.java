/*
 * Integration tests run the purchasing services against a database seeded through insert() and
 * jdbcTemplate from AbstractServiceTest, then check the stored codes, status IDs and recalculated
 * totals. Every test except the supplier one calls products() first. products() fills the shared
 * ID fields that the helpers purchaseDetail, purchase, checkIn and returnFivePens read. Data moves
 * from inquiries or purchases through StorageHeaderService check-ins and check-outs, and each test
 * reads back the purchase, return or inventory rows those steps change. Quantities are compared in
 * the smallest package, where one box of pens counts as 12 pieces.
 */
package com.pririno.service.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.purchase.InquiryDetail;
import com.pririno.bean.purchase.InquiryHeader;
import com.pririno.bean.purchase.PurchaseDetail;
import com.pririno.bean.purchase.PurchaseHeader;
import com.pririno.bean.purchase.PurchaseReturn;
import com.pririno.bean.purchase.PurchaseReturnDetail;
import com.pririno.bean.purchase.Supplier;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;

/** 供应商、询价单、采购单、采购退货 */
public class PurchaseServiceTest extends AbstractServiceTest {

    @Resource
    private SupplierService supplierService;

    @Resource
    private PurchaseTypeService purchaseTypeService;

    @Resource
    private InquiryService inquiryService;

    @Resource
    private PurchaseService purchaseService;

    @Resource
    private PurchaseReturnService purchaseReturnService;

    @Resource
    private PurchaseReturnDetailService purchaseReturnDetailService;

    @Resource
    private StorageHeaderService storageHeaderService;

    /**
     * Generated IDs set by products(). They stay 0 until it runs, so any test that builds lines
     * from them must call it first.
     */
    private int piece;
    private int box;
    private int pen;
    private int ink;
    private int warehouseID;

    /** 笔和墨水以“个”为最小包装，1盒笔 = 12个 */
    private void products() {
        piece = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT1', 'Piece')");
        box = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT2', 'Box')");
        pen = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('PEN', 'Pen', ?)", piece);
        ink = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('INK', 'Ink', ?)", piece);
        // Pen conversion row: one box (package_type_id1) equals 12 pieces (package_type_id2). Ink
        // has no conversion row, so the tests give ink only in pieces.
        insert("INSERT INTO package_type_conversion (product_id, package_type_id1, package_type_id2, quantity) VALUES (?, ?, ?, 12)", pen, box, piece);
        // Warehouse with status 76, used by every check-in and return below.
        warehouseID = insert("INSERT INTO warehouse (warehouse_code, warehouse_name, status_id) VALUES ('WH1', 'Main', 76)");
    }

    private PurchaseDetail purchaseDetail(int productID, int packageTypeID, String quantity, String price) {
        PurchaseDetail detail = new PurchaseDetail();
        detail.setProductID(productID);
        detail.setPackageTypeID(packageTypeID);
        detail.setQuantity(new BigDecimal(quantity));
        detail.setPrice(new BigDecimal(price));
        return detail;
    }

    /**
     * Saves a header with no inquiry and the given lines, then reads the ID that the service
     * writes back onto the header object.
     */
    private int purchase(PurchaseDetail... details) throws Exception {
        PurchaseHeader header = new PurchaseHeader();
        purchaseService.insertPurchaseHeader(header, Arrays.asList(details), "1");
        return header.getPurchaseID();
    }

    /**
     * Strips trailing zeros so that a stored value such as "24.00" equals new BigDecimal("24")
     * under assertEquals. BigDecimal.equals compares scale as well as value.
     */
    private static BigDecimal number(PageData pd, String key) {
        return new BigDecimal(pd.getString(key)).stripTrailingZeros();
    }

    @Test
    public void suppliersAndPurchaseTypes() throws Exception {
        Supplier supplier = new Supplier();
        supplier.setSupplierName("Paper Co");
        int id = supplierService.insertSupplier(supplier);
        // The generated supplier code starts with SU.
        assertTrue(supplierService.getSupplier(id).getString("supplier_code").startsWith("SU"));
        // Saving the same supplier again is expected to return -1 instead of an ID.
        assertEquals(-1, supplierService.insertSupplier(supplier));
        supplier.setDeleted(true);
        assertEquals(1, supplierService.deleteSupplier(supplier));
        // Once the only supplier is marked deleted, the spinner list is empty.
        assertTrue(supplierService.getSupplierSpinner().isEmpty());
        // purchase_type is filled by plain SQL; the service only reads it back.
        jdbcTemplate.update("INSERT INTO purchase_type (purchase_type_name) VALUES ('Local')");
        assertEquals("Local", purchaseTypeService.getPurchaseType().get(0).getString("purchase_type_name"));
    }

    @Test
    public void inquiryQuantitiesInTheSmallestPackage() throws Exception {
        products();
        InquiryDetail boxes = new InquiryDetail();
        boxes.setProductID(pen);
        boxes.setPackageTypeID(box);
        boxes.setQuantity(new BigDecimal("2"));
        boxes.setPrice(new BigDecimal("24"));
        InquiryHeader header = new InquiryHeader();
        // The line is entered in boxes, but the service stores it in pieces.
        inquiryService.insertInquiry(header, Arrays.asList(boxes), "1");
        PageData inquiry = inquiryService.getInquiry(header.getInquiryID());
        assertTrue(inquiry.getString("inquiry_code").startsWith("IN"));
        // 2 boxes × 12 = 24 pieces; the amount is 2 × 24 = 48.
        assertEquals(new BigDecimal("24"), number(inquiry, "total_quantity"));
        assertEquals(new BigDecimal("48"), number(inquiry, "total_amount"));
        PageData detail = inquiryService.getInquiryDetailsByInquiryID(header.getInquiryID()).get(0);
        assertEquals(piece, (int) detail.getInteger("package_type_id"));
        // The box price of 24 becomes 24 / 12 = 2 per piece.
        assertEquals(new BigDecimal("2"), number(detail, "price"));

        InquiryDetail again = new InquiryDetail();
        again.setInquiryID(header.getInquiryID());
        again.setProductID(pen);
        again.setPackageTypeID(piece);
        again.setQuantity(BigDecimal.ONE);
        again.setPrice(BigDecimal.ONE);
        // The test expects 2 for a product already on the inquiry and 1 for a new one.
        assertEquals(2, inquiryService.insertInquiryProduct(again, "1"));
        again.setProductID(ink);
        assertEquals(1, inquiryService.insertInquiryProduct(again, "1"));
        // 24 + 1 = 25: the repeated pen added nothing, and only the one ink counted.
        assertEquals(new BigDecimal("25"), number(inquiryService.getInquiry(header.getInquiryID()), "total_quantity"));
        //删除商品后重新计算询价单数量和金额
        assertEquals(1, inquiryService.deleteInquiryDetail(again, "1"));
        assertEquals(new BigDecimal("24"), number(inquiryService.getInquiry(header.getInquiryID()), "total_quantity"));
        assertEquals(1, inquiryService.getInquiryExcelList(new Page()).size());
    }

    @Test
    public void purchaseDetailsTotalsAndDuplicateProducts() throws Exception {
        products();
        // Inquiry with status 99 that the purchase below links to.
        int inquiryID = insert("INSERT INTO inquiry_header (inquiry_code, status_id) VALUES ('IN1', 99)");
        PurchaseHeader header = new PurchaseHeader();
        header.setInquiryID(inquiryID);
        purchaseService.insertPurchaseHeader(header, Arrays.asList(purchaseDetail(pen, box, "1", "12")), "1");
        int purchaseID = header.getPurchaseID();
        // Saving a purchase from this inquiry moves the inquiry to status 102.
        assertEquals("102", inquiryService.getInquiry(inquiryID).getString("status_id"));

        PurchaseDetail inkDetail = purchaseDetail(ink, piece, "3", "5");
        inkDetail.setPurchaseID(purchaseID);
        inkDetail.setDeliveryAmount(new BigDecimal("2"));
        // 3 ink at 5 each = 15, with a delivery amount of 2 on this line. The insert also fills in
        // the detail ID that is used for the delete below.
        assertEquals(1, purchaseService.insertPurchaseDetail(inkDetail, "1"));
        // A second insert of the same product returns 2. The totals below show that it adds no
        // line.
        assertEquals(2, purchaseService.insertPurchaseDetail(inkDetail, "1"));
        PageData totals = purchaseService.getPurchaseHeaderByID(purchaseID);
        assertEquals(new BigDecimal("15"), number(totals, "total_quantity"));
        // Quantity is 12 pens + 3 ink = 15. Amount is 12 + 15 + delivery 2 = 29, so the delivery
        // amount counts in the header total.
        assertEquals(new BigDecimal("29"), number(totals, "total_amount"));

        PurchaseDetail penAsInk = purchaseDetail(ink, piece, "1", "1");
        penAsInk.setPurchaseID(purchaseID);
        // Points the pen line at ink, which is already on the purchase. The update returns 2, and
        // the PEN SKU checked below shows the line kept its product.
        penAsInk.setPurchaseDetailID(purchaseService.checkProductExist(purchaseID, pen));
        assertEquals(2, purchaseService.updatePurchaseDetail(penAsInk, "1"));

        PurchaseDetail delete = new PurchaseDetail();
        delete.setPurchaseID(purchaseID);
        delete.setPurchaseDetailID(inkDetail.getPurchaseDetailID());
        // Deleting the ink line leaves only the 12 pens in the total.
        assertEquals(1, purchaseService.deletePurchaseDetail(delete, "1"));
        assertEquals(new BigDecimal("12"), number(purchaseService.getPurchaseHeaderByID(purchaseID), "total_quantity"));
        assertEquals("PEN", purchaseService.getPurchaseDetailToPDF(purchaseID).get(0).getSKU());
        // The first row of the purchase list has status 67.
        assertEquals(67, (int) purchaseService.getPurchaseListPage(new Page()).get(0).getInteger("status_id"));
    }

    @Test
    public void checkInSetsThePurchaseStatusAndFeedsTheReports() throws Exception {
        products();
        // 2 boxes at 24 gives 24 pieces and an amount of 48, which the reports below check.
        int purchaseID = purchase(purchaseDetail(pen, box, "2", "24"));
        StorageDetail part = new StorageDetail();
        part.setProductID(pen);
        part.setPackageTypeID(piece);
        part.setQuantity(new BigDecimal("10"));
        part.setPrice(new BigDecimal("2"));
        StorageHeader checkIn = new StorageHeader();
        checkIn.setPurchaseID(purchaseID);
        checkIn.setWarehouseID(warehouseID);
        checkIn.setCheckDate(new Date());
        // Checking in 10 of the 24 pieces sets the purchase to 69.
        storageHeaderService.insertStorageHeader(checkIn, Arrays.asList(part), "1");
        assertEquals(69, (int) purchaseService.getPurchaseHeaderByID(purchaseID).getInteger("status_id"));

        // Clearing the detail ID lets the same object be saved as a new line of the second
        // check-in. 10 + 14 covers all 24 pieces.
        part.setStorageDetailID(null);
        part.setQuantity(new BigDecimal("14"));
        StorageHeader rest = new StorageHeader();
        rest.setPurchaseID(purchaseID);
        rest.setWarehouseID(warehouseID);
        rest.setCheckDate(new Date());
        storageHeaderService.insertStorageHeader(rest, Arrays.asList(part), "1");
        // With all 24 pieces checked in, the status is 70, and quantity_in sums both check-ins.
        assertEquals(70, (int) purchaseService.getPurchaseHeaderByID(purchaseID).getInteger("status_id"));
        assertEquals(new BigDecimal("24"), number(purchaseService.getProductCheckInList(purchaseID).get(0), "quantity_in"));

        // Confirming both check-ins with access mode 1 moves the purchase on to 68.
        for (StorageHeader header : Arrays.asList(checkIn, rest)) {
            header.setAccessModeID(1);
            storageHeaderService.updateCheckIn(header, "1");
        }
        assertEquals(68, (int) purchaseService.getPurchaseHeaderByID(purchaseID).getInteger("status_id"));
        assertEquals(2, purchaseService.getPurchaseCheckInMessage(purchaseID).size());

        // The chart reports the 24 pieces received and the amount of 48. compareTo is used because
        // the scale of the returned decimals can differ.
        Map<String, Object> chart = purchaseService.getPurchaseChartAndOtherMsg(7);
        assertEquals(0, new BigDecimal("24").compareTo((BigDecimal) chart.get("storageQuantity")));
        assertEquals(0, new BigDecimal("48").compareTo((BigDecimal) chart.get("purchaseAmount")));
        List<PageData> rank = (List<PageData>) purchaseService.getPurchaseRankTopTen().get("quantity");
        assertEquals("Pen", rank.get(0).getString("product_name"));
        assertEquals(0, new BigDecimal("24").compareTo(purchaseService.getPurchaseProductTotalList(new Page()).get(0).getQuantity()));
    }

    /** 采购单的商品按每个2元入库 */
    private StorageHeader checkIn(int purchaseID, String quantity, int... productIDs) throws Exception {
        // Builds one line per product ID, each in pieces with the same quantity and a price of 2.
        List<StorageDetail> details = new ArrayList<>();
        for (int productID : productIDs) {
            StorageDetail detail = new StorageDetail();
            detail.setProductID(productID);
            detail.setPackageTypeID(piece);
            detail.setQuantity(new BigDecimal(quantity));
            detail.setPrice(new BigDecimal("2"));
            details.add(detail);
        }
        StorageHeader checkIn = new StorageHeader();
        checkIn.setPurchaseID(purchaseID);
        checkIn.setWarehouseID(warehouseID);
        checkIn.setAccessModeID(1);
        storageHeaderService.insertStorageHeader(checkIn, details, "1");
        // Confirms the check-in right after saving it. This puts the stock into inventory before
        // any return checks it out again.
        storageHeaderService.updateCheckIn(checkIn, "1");
        return checkIn;
    }

    /** 退回5个笔 */
    private PurchaseReturn returnFivePens(int purchaseID) throws Exception {
        PurchaseReturnDetail returned = new PurchaseReturnDetail();
        returned.setProductID(pen);
        returned.setPackageTypeID(piece);
        returned.setReturnQuantity(new BigDecimal("5"));
        returned.setPrice(new BigDecimal("2"));
        PurchaseReturn purchaseReturn = new PurchaseReturn();
        purchaseReturn.setPurchaseID(purchaseID);
        purchaseReturn.setWarehouseID(warehouseID);
        // The service sets the return's ID and storageOutID, which is the check-out the tests
        // confirm.
        purchaseReturnService.insertPurchaseReturn(purchaseReturn, Arrays.asList(returned), "1");
        return purchaseReturn;
    }

    @Test
    public void returnIsCheckedOutFromThePurchasesStock() throws Exception {
        products();
        // 24 pens at 2 each, all checked in and confirmed.
        int purchaseID = purchase(purchaseDetail(pen, piece, "24", "2"));
        checkIn(purchaseID, "24", pen);

        PurchaseReturn purchaseReturn = returnFivePens(purchaseID);
        PageData saved = purchaseReturnService.getPurchaseReturnByID(purchaseReturn.getPurchaseReturnID());
        assertTrue(saved.getString("return_code").startsWith("PR"));
        // A new return starts at status 134.
        assertEquals(134, (int) saved.getInteger("status_id"));
        Page details = new Page();
        details.getPd().put("purchaseReturnID", purchaseReturn.getPurchaseReturnID());
        assertEquals(1, purchaseReturnDetailService.getPurchaseReturnDetailListPage(details).size());

        StorageHeader checkOut = storageHeaderService.getStorageHeader(purchaseReturn.getStorageOutID());
        // Confirming the return's check-out with no extra lines returns code 200. It moves the
        // return to 135 and the purchase to 71.
        assertEquals("200", storageHeaderService.saveCheckoutConfirmation(checkOut, Collections.emptyList(), "1", new Date()).getCode());
        assertEquals(135, (int) purchaseReturnService.getPurchaseReturnByID(purchaseReturn.getPurchaseReturnID()).getInteger("status_id"));
        assertEquals(71, (int) purchaseService.getPurchaseHeaderByID(purchaseID).getInteger("status_id"));
        // Stock after the return is 24 − 5 = 19.
        assertEquals(new BigDecimal("19"), new BigDecimal(jdbcTemplate.queryForObject(
                "SELECT quantity_actual FROM inventory_info WHERE product_id = ?", String.class, pen)).stripTrailingZeros());
        PageData left = purchaseService.getProductReturnList(Collections.singletonMap("purchaseID", purchaseID)).get(0);
        // quantity_left equals the 24 checked in less the 5 returned.
        assertEquals(new BigDecimal("19"), number(left, "quantity_left"));
    }

    /** 每个商品只比较自己的入库数量和退货数量：笔全退、墨水未退是部分退货；取消出库后夹子未入库，也不是全部入库 */
    @Test
    public void returnStatusComparesEachProductsOwnQuantities() throws Exception {
        products();
        int clip = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('CLIP', 'Clip', ?)", piece);
        // Three products of 5 each. Only pen and ink are checked in; the clip never is.
        int purchaseID = purchase(purchaseDetail(pen, piece, "5", "2"), purchaseDetail(ink, piece, "5", "2"), purchaseDetail(clip, piece, "5", "2"));
        StorageHeader checkIn = checkIn(purchaseID, "5", pen, ink);
        //没有对应退货单的出库单
        assertEquals(0, purchaseReturnService.updatePurchaseAndReturnStatus(checkIn.getStorageID(), "1"));

        // Returns all 5 pens while the 5 ink stay, so one product is fully returned and another is
        // not.
        PurchaseReturn purchaseReturn = returnFivePens(purchaseID);
        StorageHeader checkOut = storageHeaderService.getStorageHeader(purchaseReturn.getStorageOutID());
        assertEquals("200", storageHeaderService.saveCheckoutConfirmation(checkOut, Collections.emptyList(), "1", new Date()).getCode());
        assertEquals(71, (int) purchaseService.getPurchaseHeaderByID(purchaseID).getInteger("status_id"));

        // Cancelling the confirmed check-out also answers 200, and the purchase status is then
        // checked again.
        assertEquals("200", storageHeaderService.saveCancelCheckOutedStorage(checkOut.getStorageID(), warehouseID, "1", new Date()).getCode());
        assertEquals(71, (int) purchaseService.getPurchaseHeaderByID(purchaseID).getInteger("status_id"));
    }
}
