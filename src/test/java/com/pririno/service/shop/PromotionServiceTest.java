/*
 * Exercises the shop promotion services against the database: gift cards, group buying, product
 * groups, promotions with promotion prices, and red packets. Tests create rows either through the
 * services or through direct SQL using the inherited insert helper and jdbcTemplate. They then
 * read the rows back through the services and check stored columns, computed prices and status
 * changes. The page helper wraps one filter entry into a Page's data map for the list queries. The
 * product helper seeds a product priced in store 3 and sales channel 1, which the group buying,
 * product group and promotion tests build on.
 */
package com.pririno.service.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.pririno.bean.shop.GiftCard;
import com.pririno.bean.shop.GroupBuying;
import com.pririno.bean.shop.ProductGroup;
import com.pririno.bean.shop.Promotion;
import com.pririno.bean.shop.RedPacket;
import com.pririno.bean.shop.RedPacketCategory;
import com.pririno.bean.shop.RedPacketCustomer;
import com.pririno.bean.shop.RedPacketGet;
import com.pririno.bean.shop.RedPacketProduct;
import com.pririno.bean.shop.RedPacketUseCategory;
import com.pririno.bean.shop.RedPacketUseProduct;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.basic.ProductService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.exception.DiscountPriceLessThanTotalAmountException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** 礼品卡、团购、套餐、促销、红包 */
public class PromotionServiceTest extends AbstractServiceTest {

    /**
     * One day in milliseconds (24 * 3600 * 1000 = 86,400,000), added to System.currentTimeMillis()
     * to place start and end dates relative to now; the L suffix keeps the arithmetic in long.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Resource
    private GiftCardService giftCardService;

    @Resource
    private GroupBuyingService groupBuyingService;

    @Resource
    private GroupBuyingOrderService groupBuyingOrderService;

    @Resource
    private ProductGroupService productGroupService;

    @Resource
    private ProductGroupDetailService productGroupDetailService;

    @Resource
    private PromotionService promotionService;

    @Resource
    private PromotionCategoryService promotionCategoryService;

    @Resource
    private PromotionProductService promotionProductService;

    @Resource
    private ProductPricePromotionService productPricePromotionService;

    @Resource
    private RedPacketService redPacketService;

    @Resource
    private RedPacketGetService redPacketGetService;

    @Resource
    private RedPacketCategoryService redPacketCategoryService;

    @Resource
    private RedPacketTypeService redPacketTypeService;

    @Resource
    private CustomerService customerService;

    @Resource
    private ProductService productService;

    /**
     * Builds a Page whose data map holds a single entry, e.g. page("storeID", 3) gives pd
     * {storeID=3}; the list-page calls below get their filter this way.
     */
    private Page page(String key, Object value) {
        Page page = new Page();
        page.getPd().put(key, value);
        return page;
    }

    /** 门店3中售价为price的商品，返回商品ID */
    private int product(String sku, String price) {
        // The SKU doubles as the product name, so every SKU used in a test gives a distinct,
        // recognisable product whose ID is the value insert returns.
        int productID = insert("INSERT INTO product (sku, product_name) VALUES (?, ?)", sku, sku);
        // Market price is set one above the sale price, e.g. product("PEN", "5") stores price_sale
        // 5 and price_market_store 6, both for store 3 and sales channel 1.
        insert("INSERT INTO product_price (product_id, store_id, sales_channel_id, price_market_store, price_sale) VALUES (?, 3, 1, ?, ?)",
                productID, new BigDecimal(price).add(BigDecimal.ONE), new BigDecimal(price));
        // Also links the product to store 3, so store-scoped queries made with operator(3) can see
        // it.
        insert("INSERT INTO product_store (product_id, store_id) VALUES (?, 3)", productID);
        return productID;
    }

    @Test
    public void giftCardWithPictureRefusesDuplicateNameAndIsSoftDeleted() throws Exception {
        GiftCard card = new GiftCard();
        card.setCardName("Spring");
        // Inserts with a one-byte JPEG upload for operator 3; the returned ID reads the card back,
        // and the card's photo_id points to a photo row whose type the test expects to be 6.
        int id = giftCardService.insertGiftCard(card, new MockMultipartFile("p", "c.jpg", "image/jpeg", new byte[] {1}), operator(3));
        PageData read = giftCardService.getGiftCardByID(id);
        assertEquals("Spring", read.getString("card_name"));
        assertEquals(6, (int) jdbcTemplate.queryForObject("SELECT photo_type_id FROM photo WHERE photo_id = ?", Integer.class, read.get("photo_id")));

        GiftCard same = new GiftCard();
        same.setCardName("Spring");
        // A second card with the same name is refused by the return value -2 rather than by an
        // exception, even though its upload is empty.
        assertEquals(-2, (int) giftCardService.insertGiftCard(same, new MockMultipartFile("p", new byte[0]), operator(3)));

        card.setCardName("Summer");
        // The update is made with photoID cleared and an empty upload; the unfiltered list is then
        // expected to return the renamed card first.
        card.setPhotoID(null);
        giftCardService.updateGiftCard(card, new MockMultipartFile("p", new byte[0]), operator(3));
        assertEquals("Summer", giftCardService.getGiftCardListPage(new Page()).get(0).getString("card_name"));
        // Deleting reports one affected row, after which lookup by ID returns null.
        assertEquals(1, (int) giftCardService.deleteGiftCard(id));
        assertNull(giftCardService.getGiftCardByID(id));
    }

    /**
     * Creates a store 3 group buying whose dates are offsets from now, e.g. (-DAY, DAY) spans
     * yesterday to tomorrow, with one freshly seeded product priced 9 and named GB plus the name;
     * the product ID goes in as a String, the type insertGroupBuying's second parameter takes.
     */
    private int groupBuying(String name, long startOffset, long endOffset, int personCount) throws Exception {
        GroupBuying groupBuying = new GroupBuying();
        groupBuying.setGroupBuyingName(name);
        groupBuying.setStoreID(3);
        groupBuying.setPersonCount(personCount);
        groupBuying.setStartDate(new Date(System.currentTimeMillis() + startOffset));
        groupBuying.setEndDate(new Date(System.currentTimeMillis() + endOffset));
        return groupBuyingService.insertGroupBuying(groupBuying, String.valueOf(product("GB" + name, "9")));
    }

    @Test
    public void groupBuyingStatusFollowsDatesAndJoinedOrders() throws Exception {
        // A group spanning now has status 105 straight after insertion, and the manage list
        // filtered by name counts its one product as the Long 1.
        int running = groupBuying("running", -DAY, DAY, 2);
        int future = groupBuying("future", DAY, 2 * DAY, 2);
        assertEquals(105, groupBuyingService.getGroupBuyingByID(running).getInteger("status_id").intValue());
        assertEquals(1L, groupBuyingService.getManageGroupBuyingListPage(page("groupBuyingName", "running")).get(0).get("product_count"));
        // Both groups have already ended; they are forced back to 105 so that the status pass
        // below decides their outcome from their orders.
        int full = groupBuying("full", -2 * DAY, -DAY, 2);
        int short1 = groupBuying("short", -2 * DAY, -DAY, 2);
        jdbcTemplate.update("UPDATE group_buying SET status_id = 105 WHERE group_buying_id IN (?, ?)", full, short1);
        // Moving the future group's start to now makes it started by the time the status pass
        // runs, which then expects 105.
        jdbcTemplate.update("UPDATE group_buying SET start_date = NOW() WHERE group_buying_id = ?", future);
        int customerID = insert("INSERT INTO customer (store_id, nick_name) VALUES (3, 'ann')");
        // Group full gets two orders from the same customer, one with status 1 and an agent and
        // one with status 2, while short gets only one; with personCount 2 the test expects full
        // to end as 106 and short as 107.
        int orderID = insert("INSERT INTO group_buying_order (group_buying_id, customer_id, agent_customer_id, status_id, amount) VALUES (?, ?, ?, 1, 9)",
                full, customerID, customerID);
        insert("INSERT INTO group_buying_order (group_buying_id, customer_id, status_id, amount) VALUES (?, ?, 2, 9)", full, customerID);
        insert("INSERT INTO group_buying_order (group_buying_id, customer_id, status_id, amount) VALUES (?, ?, 1, 9)", short1, customerID);
        // The detail hangs off the agent order with a new product X, so
        // getGroupBuyingOrderDetail(orderID) returns exactly one line.
        insert("INSERT INTO group_buying_order_detail (group_buying_order_id, product_id, quantity, price) VALUES (?, ?, 1, 9)",
                orderID, insert("INSERT INTO product (sku, product_name) VALUES ('X', 'X')"));

        groupBuyingService.updateGroupBuyingStatus();
        assertEquals(105, groupBuyingService.getGroupBuyingByID(future).getInteger("status_id").intValue());
        assertEquals(106, groupBuyingService.getGroupBuyingByID(full).getInteger("status_id").intValue());
        assertEquals(107, groupBuyingService.getGroupBuyingByID(short1).getInteger("status_id").intValue());

        // Only the first order names an agent, so the agent list for the customer has one entry
        // while the order list for full has both orders.
        assertEquals(1, groupBuyingService.getGroupBuyingAgentListPage(page("agentCustomerID", customerID)).size());
        assertEquals(2, groupBuyingService.getGroupBuyingOrderListPage(page("groupBuyingID", full)).size());
        assertEquals(1, groupBuyingService.getGroupBuyingOrderDetail(orderID).size());
        // Filters by group full and statusID 2; the test expects the agent order's ID back.
        PageData waiting = new PageData();
        waiting.put("groupBuyingID", full);
        waiting.put("statusID", 2);
        assertEquals(orderID, (int) groupBuyingOrderService.getManageGroupBuyingOrderIdByGroupBuyingID(waiting));
        assertEquals(running, groupBuyingService.getGroupBuyingByNameInAll("running"));
        // A first delete reports 1, and repeating it for the same ID reports -1.
        assertEquals(1, groupBuyingService.deleteGroupBuying(running));
        assertEquals(-1, groupBuyingService.deleteGroupBuying(running));
    }

    @Test
    public void productGroupPriceIsTotalLessDiscount() throws Exception {
        ProductGroup group = new ProductGroup();
        group.setGroupName("Pair");
        group.setStoreID(3);
        group.setDiscount(new BigDecimal("3"));
        // Inserting the same group bean a second time returns -1.
        int groupID = productGroupService.insertProductGroup(group);
        assertEquals(-1, productGroupService.insertProductGroup(group));
        int pen = product("PEN", "5");
        int ink = product("INK", "4");

        // Adding PEN (5) and INK (4) reports 1 and gives group_price 9 - 3 = 6, the member sale
        // prices less the discount.
        assertEquals(1, productGroupDetailService.updateProductGroupDetail(new ArrayList<>(Arrays.asList(pen, ink)), groupID, operator(3)));
        assertEquals(0, new BigDecimal("6").compareTo((BigDecimal) productGroupService.getProductGroup(groupID).get("group_price")));
        // Submitting PEN alone again is answered with -1, and the next query still finds both
        // details.
        assertEquals(-1, productGroupDetailService.updateProductGroupDetail(new ArrayList<>(Collections.singletonList(pen)), groupID, operator(3)));

        PageData pd = new PageData();
        pd.put("storeID", 3);
        pd.put("productGroupID", groupID);
        List<PageData> details = productGroupDetailService.getProductGroupDetailByStoreIDAndProductGroupID(pd);
        assertEquals(2, details.size());
        // Removing the first detail leaves price 1, which equals INK's 4 minus 3, so the removed
        // first detail is PEN.
        productGroupDetailService.deleteProductGroupDetail(details.get(0).getInteger("product_group_detail_id"), groupID, operator(3));
        assertEquals(0, BigDecimal.ONE.compareTo((BigDecimal) productGroupService.getProductGroup(groupID).get("group_price")));
        // Deleting the last detail must throw DiscountPriceLessThanTotalAmountException; reaching
        // fail() means it did not.
        try {
            // 剩下的商品合计0元，不大于优惠
            productGroupDetailService.deleteProductGroupDetail(details.get(1).getInteger("product_group_detail_id"), groupID, operator(3));
            fail();
        } catch (DiscountPriceLessThanTotalAmountException e) {
            // After the refused delete the store still lists its one group.
            assertEquals(1, productGroupService.getProductGroupListPage(page("storeID", 3)).size());
        }
    }

    @Test
    public void promotionWithProductsCustomersCategoriesAndPromotionPrices() throws Exception {
        int pen = product("PEN", "5");
        int ink = product("INK", "4");
        int customerID = insert("INSERT INTO customer (store_id, nick_name) VALUES (3, 'ann')");
        int categoryID = insert("INSERT INTO category (category_code, category_name) VALUES ('CA1', 'Office')");
        Promotion promotion = new Promotion();
        promotion.setPromotionName("May");
        promotion.setStartDate(new Date());
        promotion.setEndDate(new Date(System.currentTimeMillis() + DAY));
        // One call stores both products, the customer and the category; customer_ids reads back as
        // a String, which with one customer is just that ID.
        int promotionID = promotionService.insertPromotion(promotion, new Integer[] {pen, ink}, new Integer[] {customerID}, new Integer[] {categoryID}, operator(3));
        assertEquals(String.valueOf(customerID), promotionService.getPromotionByID(promotionID).getString("customer_ids"));
        assertEquals("Office", promotionCategoryService.getPromotionCategoryList(promotionID).get(0).getString("category_name"));
        List<PageData> products = promotionProductService.getPromotionProductListPage(page("promotionID", promotionID));
        // Each listed promotion product carries product_price_id and product_store_id, which the
        // JSON below needs; get(0) is taken as PEN and get(1) as INK.
        assertEquals(2, products.size());

        // 笔有促销价，墨水促销价为0不存促销价；两者的售价和佣金都改
        String json = "[{\"promotionID\":%d,\"productID\":%d,\"salesChannelID\":1,\"priceSale\":6,\"priceMarketStore\":8,\"pricePromotion\":%s,"
                + "\"productPriceID\":%s,\"productStoreID\":%s,\"commissionSale\":1,\"commissionRecommend\":0.5}]";
        // Formats the template for PEN with 4.5, then replaces its closing }] with a comma plus
        // the INK object formatted with 0 and stripped of its opening bracket, giving
        // [{...PEN...},{...INK...}].
        String insertJson = String.format(json, promotionID, pen, "4.5", products.get(0).get("product_price_id"), products.get(0).get("product_store_id"))
                .replace("}]", "}," + String.format(json, promotionID, ink, "0", products.get(1).get("product_price_id"),
                        products.get(1).get("product_store_id")).substring(1));
        // The array goes in as inserts with an empty update list; only PEN gets a promotion price
        // row, yet INK's sale price is still changed to 6.
        assertEquals(1, productPricePromotionService.batchInsertAndUpdateProductPricePromotion(insertJson, "[]", operator(3)));
        assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM product_price_promotion", Integer.class));
        assertEquals(0, new BigDecimal("6").compareTo(jdbcTemplate.queryForObject(
                "SELECT price_sale FROM product_price WHERE product_id = ?", BigDecimal.class, ink)));
        // An update-only call changes PEN's promotion price from 4.5 to 4, read back as
        // price_promotion on the first listed product.
        productPricePromotionService.batchInsertAndUpdateProductPricePromotion("[]", String.format(json, promotionID, pen, "4",
                products.get(0).get("product_price_id"), products.get(0).get("product_store_id")), operator(3));
        assertEquals(0, new BigDecimal("4").compareTo((BigDecimal) promotionProductService.getPromotionProductListPage(
                page("promotionID", promotionID)).get(0).get("price_promotion")));

        // 售价6元的两个商品，在套餐外、按售价区间5到6
        List<?> list = (List<?>) promotionService.getPromotionProductGroupList(1, operator(3), null, new BigDecimal("5"), new BigDecimal("6")).get("list");
        assertEquals(2, list.size());
        // With the first argument 2 and only an upper bound of 7, the list is expected to be
        // empty.
        assertEquals(0, ((List<?>) promotionService.getPromotionProductGroupList(2, operator(3), null, null, new BigDecimal("7")).get("list")).size());

        promotion.setDeleted(true);
        // deletePromotion is handed the bean flagged deleted; afterwards the store's promotion
        // list is empty.
        promotionService.deletePromotion(promotion);
        assertEquals(0, promotionService.getPromotionListPage(page("storeID", 3)).size());
    }

    @Test
    public void redPacketGivenToCustomersAndUsedOnCategoriesAndProducts() throws Exception {
        int pen = product("PEN", "5");
        int customerID = insert("INSERT INTO customer (store_id, nick_name) VALUES (3, 'ann')");
        int categoryID = insert("INSERT INTO category (category_code, category_name) VALUES ('CA1', 'Office')");
        int typeID = insert("INSERT INTO red_packet_type (red_packet_type_name) VALUES ('新人红包')");
        RedPacket packet = new RedPacket();
        packet.setRedPacketName("Welcome");
        packet.setStoreID(3);
        packet.setRedPacketTypeID(typeID);
        packet.setAmount(new BigDecimal("10"));
        RedPacketCustomer customer = new RedPacketCustomer();
        customer.setCustomerID(customerID);
        RedPacketCategory category = new RedPacketCategory();
        category.setCategoryID(categoryID);
        RedPacketProduct product = new RedPacketProduct();
        product.setProductID(pen);
        RedPacketUseCategory useCategory = new RedPacketUseCategory();
        useCategory.setCategoryID(categoryID);
        RedPacketUseProduct useProduct = new RedPacketUseProduct();
        useProduct.setProductID(pen);
        // One call stores the packet with one customer, category and product entry plus one
        // use-category and one use-product entry; the returned ID drives every lookup below.
        int id = redPacketService.insertRedPacket(packet, Arrays.asList(customer), Arrays.asList(category), Arrays.asList(product),
                Arrays.asList(useCategory), Arrays.asList(useProduct));

        // The type name is read back through the packet, and the spinner lists that same type
        // first.
        assertEquals("新人红包", redPacketService.getRedPacketByID(id).getString("red_packet_type_name"));
        assertEquals("新人红包", redPacketTypeService.getRedPacketTypeForSpinner().get(0).getRedPacketTypeName());
        assertEquals(customerID, (int) customerService.getCustomerByRedPacketID(id).get(0).getInteger("customer_id"));
        assertEquals("Office", redPacketCategoryService.getCategoryIDsByRedPacketID(id).get(0).getString("category_name"));
        // With null as the second argument the lookup still finds the one use-product.
        assertEquals(1, productService.getProductUseByRedPacketID(id, null).size());

        // A claim row inserted directly is marked used on order 5; the update reports one row, the
        // used list has one entry and the packet's used_count becomes the Long 1.
        int getID = insert("INSERT INTO red_packet_get (red_packet_id, customer_id, get_date) VALUES (?, ?, NOW())", id, customerID);
        RedPacketGet get = new RedPacketGet();
        get.setRedPacketGetID(getID);
        get.setUsed(true);
        get.setOrderID(5);
        assertEquals(1, redPacketGetService.updateRedPacketGet(get));
        assertEquals(1, redPacketGetService.getRedPacketUseListPage(page("used", 1)).size());
        assertEquals(1L, redPacketService.getRedPacketListPage(page("storeID", 3)).get(0).get("used_count"));

        packet.setDeleted(true);
        // Updating the bean with deleted set reports one row and hides the packet from lookup by
        // ID.
        assertEquals(1, redPacketService.updateRedPacket(packet));
        assertNull(redPacketService.getRedPacketByID(id));
    }
}
