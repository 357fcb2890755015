/*
 * Integration tests run after-sale flows on an order built by shippedOrder(): refund-only and
 * goods-return requests, order troubles with messages, and product comment replies. Each test
 * calls shippedOrder() first, because it stores the order, audit detail, customer and product IDs
 * in the fields that apply() and the assertions read. A request goes through
 * insertOrderSaleSupport, saveConfirmOrderSaleSupport and updateRefundFinished. For returned
 * goods, a check-in must be confirmed through StorageHeaderService in between. Statuses are read
 * back through the services; balances, inventory and returnable quantities are read straight from
 * the tables with jdbcTemplate.
 */
package com.pririno.service.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririno.bean.shop.OrderSaleSupport;
import com.pririno.bean.shop.OrderSaleSupportType;
import com.pririno.bean.shop.OrderTrouble;
import com.pririno.bean.shop.OrderTroubleMessage;
import com.pririno.bean.shop.ProductComment;
import com.pririno.bean.warehouse.StorageHeader;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** 售后申请、订单问题、商品评论 */
public class AfterSaleServiceTest extends AbstractServiceTest {

    @Resource
    private OrderSaleSupportService orderSaleSupportService;

    @Resource
    private OrderSaleSupportTypeService orderSaleSupportTypeService;

    @Resource
    private OrderTroubleService orderTroubleService;

    @Resource
    private OrderTroubleMessageService orderTroubleMessageService;

    @Resource
    private ProductCommentService productCommentService;

    @Resource
    private StorageHeaderService storageHeaderService;

    /**
     * Set by shippedOrder(). apply() and the SQL checks rely on them.
     */
    private int orderID;
    private int auditDetailID;
    private int customerID;
    private int pen;

    /** 已出库的订单：4个笔，每个5元 */
    private void shippedOrder() {
        int storeID = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        insert("INSERT INTO store_setting (store_id, country_id, state_id, city_id, address, contact_phone) VALUES (?, 1, 2, 3, '1 Road', '123')", storeID);
        customerID = insert("INSERT INTO customer (store_id, nick_name) VALUES (?, 'ann')", storeID);
        int warehouseID = insert("INSERT INTO warehouse (warehouse_code, warehouse_name) VALUES ('WH1', 'Main')");
        int piece = insert("INSERT INTO package_type (package_type_code, package_type_name) VALUES ('PT1', 'Piece')");
        pen = insert("INSERT INTO product (sku, product_name, package_type_id, price_cost) VALUES ('PEN', 'Pen', ?, 2)", piece);
        insert("INSERT INTO product_store (product_id, store_id) VALUES (?, ?)", pen, storeID);
        orderID = insert("INSERT INTO order_header (order_number, store_id, customer_id, district_id, zipcode, email)"
                + " VALUES ('O1', ?, ?, 4, '200120', 'ann@example.com')", storeID, customerID);
        // One order line: 4 pens for an amount of 20, so 5 per pen.
        int detailID = insert("INSERT INTO order_detail (order_id, product_id, sku, product_name, quantity, amount) VALUES (?, ?, 'PEN', 'Pen', 4, 20)", orderID, pen);
        int auditID = insert("INSERT INTO order_audit_header (order_id, warehouse_id, status_id) VALUES (?, ?, 49)", orderID, warehouseID);
        // The audit detail starts with all 4 pens returnable. quantity_return_left is the count
        // that apply() lowers and a refusal restores.
        auditDetailID = insert("INSERT INTO order_audit_detail (order_audit_id, order_detail_id, product_id, quantity, quantity_return_left)"
                + " VALUES (?, ?, ?, 4, 4)", auditID, detailID, pen);
    }

    private int apply(int typeID, String quantity) throws Exception {
        OrderSaleSupport request = new OrderSaleSupport();
        request.setOrderID(orderID);
        request.setOrderAuditDetailID(auditDetailID);
        request.setOrderSaleSupportTypeID(typeID);
        // A null quantity is kept as null for refund-only requests.
        request.setApplyQuantity(quantity == null ? null : new BigDecimal(quantity));
        // Each request carries one single-byte photo, which getOrderSaleSupportInfoPhotos later
        // lists.
        return orderSaleSupportService.insertOrderSaleSupport(request,
                Arrays.asList(new MockMultipartFile("p", "broken.jpg", "image/jpeg", new byte[] {1})), "store");
    }

    private BigDecimal returnLeft() {
        // queryForObject needs exactly one row. shippedOrder() inserts only one audit detail.
        return jdbcTemplate.queryForObject("SELECT quantity_return_left FROM order_audit_detail", BigDecimal.class);
    }

    @Test
    public void refundOnlyRequestIsAgreedAndPaidToTheBalance() throws Exception {
        shippedOrder();
        // A refund-only request gives no quantity and starts at 113 with return product status
        // 124.
        int id = apply(OrderSaleSupportType.RETURN_MONEY, null);
        OrderSaleSupport saved = orderSaleSupportService.getOrderSaleSupportByID(id);
        assertEquals(113, (int) saved.getStatusID());
        assertEquals(124, (int) saved.getReturnProductStatusID());
        //邮编和邮箱取自订单
        assertEquals("200120 ann@example.com", jdbcTemplate.queryForObject("SELECT CONCAT(zipcode, ' ', email) FROM order_sale_support", String.class));
        // address1 comes from the store_setting row of the order's store.
        assertEquals("1 Road", orderSaleSupportService.getOrderSaleSupportInfoView(id).get("address1"));
        assertEquals(1, orderSaleSupportService.getOrderSaleSupportInfoPhotos(id).size());

        // Agreeing to refund 5 moves the request to 114.
        orderSaleSupportService.saveConfirmOrderSaleSupport(id, new BigDecimal("5"), "ok", true, true, "1");
        assertEquals(114, (int) orderSaleSupportService.getOrderSaleSupportByID(id).getStatusID());
        // Finishing the refund adds 5 to the customer's balance and records a payment with mode
        // 15.
        orderSaleSupportService.updateRefundFinished(id, "1");
        saved = orderSaleSupportService.getOrderSaleSupportByID(id);
        assertEquals(118, (int) saved.getStatusID());
        assertEquals(123, (int) saved.getRefundStatusID());
        assertEquals(0, new BigDecimal("5").compareTo(jdbcTemplate.queryForObject("SELECT balance FROM customer", BigDecimal.class)));
        assertEquals(15, (int) jdbcTemplate.queryForObject("SELECT payment_mode_id FROM customer_payment", Integer.class));
        // The spinner offers two support types.
        assertEquals(2, orderSaleSupportTypeService.getOrderSaleSupportTypeForSpinner().size());
    }

    @Test
    public void returnedGoodsAreCheckedInBeforeTheRequestFinishes() throws Exception {
        shippedOrder();
        // 5 is more than the 4 returnable pens, so the service throws with this message.
        try {
            apply(OrderSaleSupportType.RETURN_GOODS, "5");
            fail();
        } catch (Exception e) {
            assertEquals("退货数量无效", e.getMessage());
        }
        // Applying for 2 leaves 4 − 2 = 2 returnable.
        int id = apply(OrderSaleSupportType.RETURN_GOODS, "2");
        assertEquals(0, new BigDecimal("2").compareTo(returnLeft()));
        // Agreeing to the goods return gives status 116 and links a check-in through storageID.
        orderSaleSupportService.saveConfirmOrderSaleSupport(id, new BigDecimal("10"), "ok", true, false, "1");
        OrderSaleSupport agreed = orderSaleSupportService.getOrderSaleSupportByID(id);
        assertEquals(116, (int) agreed.getStatusID());

        StorageHeader checkIn = storageHeaderService.getStorageHeader(agreed.getStorageID());
        // The check-in the service creates uses access mode 13.
        assertEquals(13, (int) checkIn.getAccessModeID());
        // Confirming the check-in sets the return product status to 141 and puts the 2 pens into
        // inventory.
        storageHeaderService.updateCheckIn(checkIn, "1");
        assertEquals(141, (int) orderSaleSupportService.getOrderSaleSupportByID(id).getReturnProductStatusID());
        assertEquals(0, new BigDecimal("2").compareTo(jdbcTemplate.queryForObject("SELECT quantity_actual FROM inventory_info", BigDecimal.class)));
        // The refund is finished only after the goods are back, and the request reaches 118.
        orderSaleSupportService.updateRefundFinished(id, "1");
        assertEquals(118, (int) orderSaleSupportService.getOrderSaleSupportByID(id).getStatusID());
    }

    @Test
    public void refusedReturnGivesTheQuantityBack() throws Exception {
        shippedOrder();
        // Applying for 3 lowers the returnable count from 4 to 1.
        int id = apply(OrderSaleSupportType.RETURN_GOODS, "3");
        // Refusing sets the request, return product and refund statuses to 115, 126 and 121.
        orderSaleSupportService.saveConfirmOrderSaleSupport(id, BigDecimal.ZERO, "no", false, true, "1");
        OrderSaleSupport refused = orderSaleSupportService.getOrderSaleSupportByID(id);
        assertEquals(115, (int) refused.getStatusID());
        assertEquals(126, (int) refused.getReturnProductStatusID());
        assertEquals(121, (int) refused.getRefundStatusID());
        // The refusal restores 1 + 3 = 4 returnable pens.
        assertEquals(0, new BigDecimal("4").compareTo(returnLeft()));
        //公司确认拒绝：可退数量只恢复一次
        orderSaleSupportService.saveConfirmOrderSaleSupport(id, BigDecimal.ZERO, "no", false, false, "1");
        // The second refusal step moves the request on to 117, but the check below shows it does
        // not add the 3 again.
        assertEquals(117, (int) orderSaleSupportService.getOrderSaleSupportByID(id).getStatusID());
        assertEquals(0, new BigDecimal("4").compareTo(returnLeft()));
    }

    @Test
    public void troublesWithMessagesAndCommentReplies() throws Exception {
        shippedOrder();
        int typeID = insert("INSERT INTO order_trouble_type (order_trouble_type_name) VALUES ('Late')");
        OrderTrouble trouble = new OrderTrouble();
        trouble.setOrderID(orderID);
        OrderTroubleMessage first = new OrderTroubleMessage();
        first.setMessage("Where is it?");
        // Saving the trouble also stores its first message and returns the new trouble ID.
        int troubleID = orderTroubleService.insertSelective(trouble, first);
        OrderTroubleMessage second = new OrderTroubleMessage();
        second.setOrderTroubleID(troubleID);
        second.setMessage("On its way");
        // Sending a message with a type ID puts that type on the trouble.
        orderTroubleMessageService.saveSendMessage(second, typeID);
        assertEquals(typeID, (int) orderTroubleService.getOrderTroubleByOrderID(orderID).getOrderTroubleTypeID());
        assertEquals(2, orderTroubleMessageService.getMessageListByTroubleID(troubleID).size());

        int commentID = insert("INSERT INTO product_comment (product_id, customer_id, content) VALUES (?, ?, 'Nice')", pen, customerID);
        ProductComment reply = new ProductComment();
        reply.setParentCommentID(commentID);
        reply.setContent("Thanks");
        reply.setReplyBy("1");
        // The reply gets two uploads, and the second one is empty.
        int replyID = productCommentService.insertProductCommentReply(reply, Arrays.asList(
                new MockMultipartFile("p", "a.jpg", "image/jpeg", new byte[] {1}), new MockMultipartFile("p", new byte[0])));
        List<PageData> thread = productCommentService.getProductCommentListByID(commentID);
        // The thread holds the parent comment first and the reply second.
        assertEquals(2, thread.size());
        assertEquals(replyID, (int) thread.get(1).getInteger("product_comment_id"));
        // Only the non-empty upload is kept as a photo.
        assertEquals(1, ((List<PageData>) thread.get(1).get("photos")).size());
        // The comment page returns a single row for this data.
        assertEquals(1, productCommentService.getProductCommentListPage(new com.pririno.util.Page()).size());
    }
}
