/*
 * Tests the order flow from audit and splitting through stock check-out, confirmation and
 * cancellation, plus price edits, gifts, payment, reports, import checks and gift cards.
 * orderForFourPens seeds a warehouse holding ten checked-in pens and a 20-yuan order for four
 * pens. It stores the IDs in fields that the other helpers read, so it must run first in each
 * test. auditedOrder audits that order and returns the link between its first child audit and the
 * order, which the check-out tests pass on. number reads single values straight from the stock and
 * order tables.
 */
package com.pririno.service.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.OrderAmend;
import com.pririno.bean.shop.OrderDetail;
import com.pririno.bean.util.excel.report.OrderExcel;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.bean.warehouse.StorageDetail;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.bean.warehouse.StorageOrderAudit;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.exception.ImportOrderException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;

/** 订单、审核拆单、订单出库、跟踪、付款修改、导入 */
public class OrderServiceTest extends AbstractServiceTest {

    @Resource
    private OrderHeaderService orderHeaderService;

    @Resource
    private OrderDetailService orderDetailService;

    @Resource
    private OrderAuditHeaderService orderAuditHeaderService;

    @Resource
    private OrderTrackingService orderTrackingService;

    @Resource
    private OrderAmendService orderAmendService;

    @Resource
    private OrderGiftCardService orderGiftCardService;

    @Resource
    private GiftCardService giftCardService;

    @Resource
    private StorageHeaderService storageHeaderService;

    /**
     * Set by orderForFourPens; JUnit 4 creates a new instance for each test method, so the values
     * are never shared between tests.
     */
    private int storeID;
    private int customerID;
    private int warehouseID;
    private int pen;
    private int orderID;
    private int orderDetailID;

    /** 仓库有10个笔，订单买4个 */
    private void orderForFourPens() throws Exception {
        storeID = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        customerID = insert("INSERT INTO customer (store_id, nick_name) VALUES (?, 'ann')", storeID);
        warehouseID = insert("INSERT INTO warehouse (warehouse_code, warehouse_name, country_id, state_id, city_id) VALUES ('WH1', 'Main', 1, 2, 3)");
        int piece = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT1', 'Piece')");
        // Cost price 1 feeds the profit figure, and the split test shows that splitting is refused
        // while it is NULL.
        pen = insert("INSERT INTO product (sku, product_name, package_type_id, price_cost) VALUES ('PEN', 'Pen', ?, 1)", piece);
        StorageDetail lot = new StorageDetail();
        lot.setProductID(pen);
        lot.setPackageTypeID(piece);
        lot.setQuantity(BigDecimal.TEN);
        lot.setPrice(BigDecimal.ONE);
        StorageHeader checkIn = new StorageHeader();
        checkIn.setWarehouseID(warehouseID);
        checkIn.setAccessModeID(1);
        checkIn.setCheckDate(new Date());
        // The check-in header is inserted with its single lot before updateCheckIn runs on the
        // same bean. After that the warehouse counts 10 pens as actual stock.
        storageHeaderService.insertStorageHeader(checkIn, Arrays.asList(lot), "1");
        storageHeaderService.updateCheckIn(checkIn, "1");
        // Order status 30, pay status 15, audit status 45. Four pens at 5 give 20 for the item,
        // total and pay amounts, and quantity_left starts at the full 4.
        orderID = insert("INSERT INTO order_header (order_number, store_id, customer_id, order_status_id, pay_status_id, audit_status_id,"
                + " item_amount, total_amount, pay_amount, created_date) VALUES ('O1', ?, ?, 30, 15, 45, 20, 20, 20, NOW())", storeID, customerID);
        orderDetailID = insert("INSERT INTO order_detail (order_id, product_id, sku, product_name, quantity, quantity_left, price_sale, amount)"
                + " VALUES (?, ?, 'PEN', 'Pen', 4, 4, 5, 20)", orderID, pen);
    }

    /**
     * Reads a single value; queryForObject throws if the query returns more than one row, so these
     * queries expect the table to hold one row.
     */
    private BigDecimal number(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, BigDecimal.class, args);
    }

    /**
     * Split request that takes the given quantity off the order's only detail line.
     */
    private OrderDetailProductInfo split(String quantity) {
        OrderDetailProductInfo info = new OrderDetailProductInfo();
        info.setOrderDetailID(orderDetailID);
        info.setSplitQuantity(new BigDecimal(quantity));
        return info;
    }

    /**
     * Check-out header for the seeded warehouse with status 58; a fresh bean is built on each
     * call, so an earlier storage ID never carries over.
     */
    private StorageHeader checkOut() {
        StorageHeader checkOut = new StorageHeader();
        checkOut.setWarehouseID(warehouseID);
        checkOut.setAccessModeID(1);
        checkOut.setStatusID(58);
        checkOut.setCreatedBy("1");
        checkOut.setCreatedDate(new Date());
        return checkOut;
    }

    /** 审核订单，返回子订单与出库单的对应关系 */
    private StorageOrderAudit auditedOrder() throws Exception {
        // Code "200" marks success; the first child audit of the order is the one linked.
        assertEquals("200", orderAuditHeaderService.saveAuditOrder(orderID, warehouseID, "1").getCode());
        StorageOrderAudit link = new StorageOrderAudit();
        link.setOrderAuditID(orderAuditHeaderService.getChildOrderListByOrderID(orderID).get(0).getOrderAuditID());
        link.setOrderID(orderID);
        return link;
    }

    @Test
    public void auditReservesStockAndTheOrderCheckOutShipsIt() throws Exception {
        orderForFourPens();
        StorageOrderAudit link = auditedOrder();
        // Auditing moves the audit status from 45 to 46 and reserves all 4 pens as
        // quantity_intending. It leaves none of the line unassigned.
        assertEquals(46, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getAuditStatusID());
        assertEquals(0, new BigDecimal("4").compareTo(number("SELECT quantity_intending FROM inventory_info")));
        assertEquals(0, number("SELECT quantity_left FROM order_detail").signum());
        //已审核的订单不能再审核
        assertEquals("500", orderAuditHeaderService.saveAuditOrder(orderID, warehouseID, "1").getCode());

        StorageHeader checkOut = checkOut();
        // Check-out from the audit link moves the audit status to 48 and writes the 4 pens to
        // storage_detail_out.
        assertEquals("200", storageHeaderService.insertCheckOutStorageHeaderByOrder(checkOut, Arrays.asList(link)).getCode());
        assertEquals(48, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getAuditStatusID());
        assertEquals(0, new BigDecimal("4").compareTo(number("SELECT SUM(quantity) FROM storage_detail_out")));

        StorageHeader confirm = new StorageHeader();
        confirm.setStorageID(checkOut.getStorageID());
        confirm.setWarehouseID(warehouseID);
        // Confirming with no extra lines ships the order: order status 33, actual stock 10 − 4 =
        // 6, and the reservation cleared.
        assertTrue(storageHeaderService.saveCheckoutConfirmationByOrder(confirm, Collections.emptyList(), "1", new Date()));
        assertEquals(33, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getOrderStatusID());
        assertEquals(0, new BigDecimal("6").compareTo(number("SELECT quantity_actual FROM inventory_info")));
        assertEquals(0, number("SELECT quantity_intending FROM inventory_info").signum());
        // Shipping records a tracking event with master status 16 and brings the tracking list to
        // 5 entries.
        assertTrue(orderTrackingService.getOrderTrackingDateByEventMasterStatus(orderID, 16) != null);
        Page tracking = new Page();
        tracking.getPd().put("orderID", orderID);
        assertEquals(5, orderTrackingService.getOrderTrackingListPageByOrderID(tracking).size());

        //取消出库：库存恢复，重新预占
        assertEquals("200", storageHeaderService.saveCancelCheckOutedStorage(checkOut.getStorageID(), warehouseID, "1", new Date()).getCode());
        // Cancelling returns the 4 pens (6 + 4 = 10) and reserves them again, because the order
        // stays audited. Two tracking entries and the status-16 date are removed.
        assertEquals(0, BigDecimal.TEN.compareTo(number("SELECT quantity_actual FROM inventory_info")));
        assertEquals(0, new BigDecimal("4").compareTo(number("SELECT quantity_intending FROM inventory_info")));
        assertEquals(3, orderTrackingService.getOrderTrackingListPageByOrderID(tracking).size());
        assertNull(orderTrackingService.getOrderTrackingDateByEventMasterStatus(orderID, 16));
    }

    /** 多个子订单转出库单，后一个出错时整单撤销 */
    @Test
    public void checkOutOfSeveralSubOrdersIsUndoneWhenOneFails() throws Exception {
        orderForFourPens();
        StorageOrderAudit link = auditedOrder();
        // The empty second link makes the call return 500. The transaction is then expected to be
        // flagged rollback-only, so nothing from the first sub-order remains.
        assertEquals("500", storageHeaderService.insertCheckOutStorageHeaderByOrder(checkOut(), Arrays.asList(link, new StorageOrderAudit())).getCode());
        assertTrue(rollbackOnly());
    }

    @Test
    public void splitRulesAndRestoringAnAudit() throws Exception {
        orderForFourPens();
        // Splitting 5 from a line of 4 is refused.
        assertEquals("500", orderAuditHeaderService.saveDetachOrder(Arrays.asList(split("5")), orderID, warehouseID, "1").getCode());
        // A negative split quantity is refused as well.
        assertEquals("500", orderAuditHeaderService.saveDetachOrder(Arrays.asList(split("-1")), orderID, warehouseID, "1").getCode());
        // With no cost price on the product a valid quantity is still refused; the price is
        // restored before the split that should pass.
        jdbcTemplate.update("UPDATE product SET price_cost = NULL");
        assertEquals("500", orderAuditHeaderService.saveDetachOrder(Arrays.asList(split("1")), orderID, warehouseID, "1").getCode());
        jdbcTemplate.update("UPDATE product SET price_cost = 1");

        // Splitting 1 of 4 sets the audit status to 47 and leaves 3 unassigned.
        assertEquals("200", orderAuditHeaderService.saveDetachOrder(Arrays.asList(split("1")), orderID, warehouseID, "1").getCode());
        assertEquals(47, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getAuditStatusID());
        assertEquals(0, new BigDecimal("3").compareTo(number("SELECT quantity_left FROM order_detail")));
        int auditID = orderAuditHeaderService.getChildOrderListByOrderID(orderID).get(0).getOrderAuditID();

        // Restoring works once and returns false on a second try. It brings the audit status back
        // to 45 and the line back to 4, and clears the reservation in both inventory_info and
        // storage_detail.
        assertTrue(orderAuditHeaderService.saveRestoreOrderAudit(auditID, "1", new Date()));
        assertFalse(orderAuditHeaderService.saveRestoreOrderAudit(auditID, "1", new Date()));
        assertEquals(45, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getAuditStatusID());
        assertEquals(0, new BigDecimal("4").compareTo(number("SELECT quantity_left FROM order_detail")));
        assertEquals(0, number("SELECT quantity_intending FROM inventory_info").signum());
        assertEquals(0, number("SELECT quantity_intending FROM storage_detail").signum());
    }

    @Test
    public void pricesGiftsPaymentCancelAndReports() throws Exception {
        orderForFourPens();
        // 6 × 4 pens = 24 total; the refund for one unit is its price, 6.
        orderDetailService.updateOrderDetailProductPrice(orderID, orderDetailID, new BigDecimal("6"));
        assertEquals(0, new BigDecimal("24").compareTo(orderHeaderService.getOrderHeaderTotalAmount(orderID)));
        assertEquals(0, new BigDecimal("6").compareTo(orderDetailService.getOrderDetailRefundAmountByDetailIDAndProductID(orderDetailID, BigDecimal.ONE)));
        OrderDetail gift = new OrderDetail();
        gift.setOrderID(orderID);
        gift.setProductID(pen);
        // The first gift returns its new detail ID. A second gift of the same product returns 1,
        // and the first gift line then shows quantity 2.
        int giftID = orderDetailService.insertGift(gift);
        assertEquals(1, orderDetailService.insertGift(gift));
        assertEquals(0, new BigDecimal("2").compareTo(orderDetailService.getOrderDetailByDetailID(giftID).getQuantity()));

        OrderAmend amend = new OrderAmend();
        amend.setOrderID(orderID);
        amend.setCreatedBy("1");
        // Payment moves the pay status from 15 to 14 and writes a customer payment of −24, the
        // negated order total.
        assertTrue(orderAmendService.updateOrderPaymentStatus(amend) > 0);
        assertEquals(14, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getPayStatusID());
        assertEquals(0, new BigDecimal("-24").compareTo(number("SELECT pay_amount FROM customer_payment")));

        Map<String, Object> chart = orderHeaderService.getOrderChartAndOtherMsg(0, storeID);
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) chart.get("orderCount")));
        assertEquals(0, new BigDecimal("24").compareTo((BigDecimal) chart.get("totalAmount")));
        // Profit 18 = 24 revenue − 6 pens at cost 1, counting the 4 ordered plus the 2 gifted.
        assertEquals(0, new BigDecimal("18").compareTo(orderHeaderService.getProfitTotalListPage(new Page()).get(0).getProfit()));
        // Appending ";" before comparing means the export string is exactly "PEN,4"; the gift line
        // does not appear in it.
        assertEquals("PEN,4;", orderHeaderService.getOrderReportExcelListPage(new Page()).get(0).getSKUAndQuantity() + ";");

        orderHeaderService.saveCancelOrder(orderID);
        // Cancelling sets order status 31, and the order's 24 is then reported as the cancelled
        // amount.
        assertEquals(31, (int) orderHeaderService.getOrderHeaderBeanByIDInAll(orderID).getOrderStatusID());
        Map<String, Object> right = orderHeaderService.getOrderIndexRightMsg(0, storeID);
        assertEquals(0, new BigDecimal("24").compareTo((BigDecimal) right.get("cancelOrder")));

        //上一时段（昨天）的未付款订单也计入订单数的比较
        insert("INSERT INTO order_header (order_number, store_id, pay_status_id, created_date) VALUES ('O0', ?, 15, NOW() - INTERVAL 1 DAY)", storeID);
        // With one order today and one yesterday, the rate of change is 0.
        assertEquals(0, new BigDecimal(orderHeaderService.getOrderChartAndOtherMsg(0, storeID).get("orderRate").toString()).signum());
    }

    @Test
    public void importRefusesRowsThatDoNotFit() throws Exception {
        orderForFourPens();
        SystemUser user = operator(storeID);
        OrderExcel row = new OrderExcel();
        row.setOrderNumber("X1");
        // The first pass fails on the wrong store. The loop then sets the right store, so the
        // second pass fails on delivery type 999.
        row.setStoreID(String.valueOf(storeID + 1));
        row.setCustomerID(String.valueOf(customerID));
        row.setDeliveryTypeID("999");
        for (String expected : new String[] {"商城ID", "配送方式ID"}) {
            try {
                orderHeaderService.batchInsertImportOrderExcel(Arrays.asList(row), user);
                fail();
            } catch (ImportOrderException e) {
                assertTrue(e.getMessage(), e.getMessage().contains(expected));
            }
            row.setStoreID(String.valueOf(storeID));
        }
        int deliveryTypeID = insert("INSERT INTO delivery_type (delivery_type_code, delivery_type_name) VALUES ('DT1', 'Express')");
        insert("INSERT INTO delivery_type_store (delivery_type_id, store_id) VALUES (?, ?)", deliveryTypeID, storeID);
        row.setDeliveryTypeID(String.valueOf(deliveryTypeID));
        // O1 is the seeded order's number, so the import reports it as already existing.
        row.setOrderNumber("O1");
        try {
            orderHeaderService.batchInsertImportOrderExcel(Arrays.asList(row), user);
            fail();
        } catch (ImportOrderException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("已存在"));
        }
        row.setOrderNumber("X1");
        // The unknown country name appears in the error message.
        row.setCountryName("Atlantis");
        try {
            orderHeaderService.batchInsertImportOrderExcel(Arrays.asList(row), user);
            fail();
        } catch (ImportOrderException e) {
            assertTrue(e.getMessage().contains("Atlantis"));
        }
    }

    @Test
    public void giftCardOrdersAndUnclaimedCards() throws Exception {
        orderForFourPens();
        int card = insert("INSERT INTO gift_card (card_name) VALUES ('Birthday')");
        // One claimed and one unclaimed card for the store; only the claimed one gets a product
        // line.
        int claimed = insert("INSERT INTO order_gift_card (gift_card_id, store_id, is_claimed, created_date) VALUES (?, ?, 1, NOW())", card, storeID);
        insert("INSERT INTO order_gift_card (gift_card_id, store_id, is_claimed, created_date) VALUES (?, ?, 0, NOW())", card, storeID);
        insert("INSERT INTO order_gift_card_product (order_gift_card_id, product_id, quantity) VALUES (?, ?, 1)", claimed, pen);
        Page page = new Page();
        page.getPd().put("storeID", storeID);
        assertEquals(2, orderGiftCardService.getOrderGiftCardListPage(page).size());
        assertEquals(claimed, (int) giftCardService.getGiftCardOrderListPage(page).get(1).getInteger("order_gift_card_id"));
        assertEquals("Pen", orderGiftCardService.getOrderGiftCardProductsByID(claimed).get(0).getString("product_name"));
        Map<String, Object> right = orderHeaderService.getOrderIndexRightMsg(0, storeID);
        // One of the two cards is unclaimed, and the rate is 50, that is 1 of 2.
        assertEquals(0, new BigDecimal("1").compareTo((BigDecimal) right.get("unclaimedOrderGift")));
        assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) right.get("orderGiftRate")));
        // The customer's history holds the single seeded order.
        List<PageData> history = orderHeaderService.getCustomerHistoryOrderListPage(pageOf(customerID));
        assertEquals(1, history.size());
    }

    /**
     * Page filtered by customerID, used for the order history query.
     */
    private static Page pageOf(int customerID) {
        Page page = new Page();
        page.getPd().put("customerID", customerID);
        return page;
    }
}
