/*
 * Tests commission settings, commission division and its reversal, the shop reports and order
 * import against a database seeded by shop(). Each test calls shop() first. It fills the storeID,
 * category, product, customer and operator fields that every later helper and assertion reads, so
 * no helper may run before it. orderOfTenPens then places and pays a simulated 100-yuan order,
 * whose commission orders the tests divide, revoke, report on and export. balance and
 * commissionOrder read results straight from the tables through jdbcTemplate, so the checks do not
 * depend on the services under test.
 */
package com.pririno.service.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CommissionConfig;
import com.pririno.bean.shop.CommissionOrder;
import com.pririno.bean.shop.OrderAmend;
import com.pririno.bean.util.excel.report.CommissionOrderExcel;
import com.pririno.bean.util.excel.report.OrderExcel;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.simulate.SimulateService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/** 佣金设置和佣金订单，商城报表，报表服务，模拟下单，导入订单 */
public class CommissionServiceTest extends AbstractServiceTest {

    @Resource
    private CommissionConfigService commissionConfigService;

    @Resource
    private CommissionTypeService commissionTypeService;

    @Resource
    private CommissionOrderService commissionOrderService;

    @Resource
    private ReportBalanceService reportBalanceService;

    @Resource
    private ReportCustomerService reportCustomerService;

    @Resource
    private ReportSalesRankService reportSalesRankService;

    @Resource
    private ReportService reportService;

    @Resource
    private SimulateService simulateService;

    @Resource
    private OrderHeaderService orderHeaderService;

    @Resource
    private CustomerPaymentService customerPaymentService;

    @Resource
    private OrderAmendService orderAmendService;

    /**
     * IDs generated by shop() for the seeded rows; JUnit 4 builds a new instance per test method,
     * so every test starts with its own values.
     */
    private int storeID;
    private int food;
    private int pen;
    private int ann;
    private int bob;
    private int cid;
    /**
     * Operator returned by operator(storeID); it is passed as the acting user to division,
     * revocation, divide-all and import.
     */
    private SystemUser user;

    /** ann推荐bob，bob推荐cid，三人都是营销者；笔属于Food分类，在渠道1以10元上架 */
    private void shop() throws Exception {
        storeID = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        food = insert("INSERT INTO category (category_code, category_name) VALUES ('CA1', 'Food')");
        pen = insert("INSERT INTO product (sku, product_name, price_cost, stock_virtual) VALUES ('PEN', 'Pen', 1, 100)");
        insert("INSERT INTO product_category (product_id, category_id, is_main_category) VALUES (?, ?, 1)", pen, food);
        insert("INSERT INTO product_store (product_id, store_id) VALUES (?, ?)", pen, storeID);
        // The pen sells at 10 on sales channel 1, with stock 100 and cost 1. The simulated order
        // uses channel 1, so ten pens come to 100.
        insert("INSERT INTO product_price (product_id, store_id, sales_channel_id, price_sale, is_on_sale) VALUES (?, ?, 1, 10, 1)", pen, storeID);
        ann = insert("INSERT INTO customer (store_id, nick_name) VALUES (?, 'ann')", storeID);
        // parent_customer_id builds the referral chain cid → bob → ann that the three commission
        // levels walk upward.
        bob = insert("INSERT INTO customer (store_id, nick_name, parent_customer_id) VALUES (?, 'bob', ?)", storeID, ann);
        cid = insert("INSERT INTO customer (store_id, nick_name, parent_customer_id) VALUES (?, 'cid', ?)", storeID, bob);
        for (int customer : new int[] {ann, bob, cid}) {
            // All three become distributers of the store, so when cid buys he is level 1 himself;
            // the test with the non-distributer dan shows the other case.
            insert("INSERT INTO distributer (customer_id, store_id) VALUES (?, ?)", customer, storeID);
        }
        user = operator(storeID);
        //销售佣金10%、5%、1%，现金推荐2%，经验值推荐10%
        commissionConfigService.updateCommissionConfig(Arrays.asList(config(food, 2, "10", "5", "1"), config(0, 1, "2", "0", "0"),
                config(0, 3, "10", "0", "0")));
    }

    /**
     * Builds one setting for the current storeID, so it must run after storeID is set. Percentages
     * are passed as strings so that BigDecimal keeps them exact, and the settings test reads them
     * back as 5 and 10, not as fractions.
     */
    private CommissionConfig config(int categoryID, int typeID, String level1, String level2, String level3) {
        CommissionConfig config = new CommissionConfig();
        config.setStoreID(storeID);
        config.setCategoryID(categoryID);
        config.setCommissionTypeID(typeID);
        config.setPercentageLevel1(new BigDecimal(level1));
        config.setPercentageLevel2(new BigDecimal(level2));
        config.setPercentageLevel3(new BigDecimal(level3));
        return config;
    }

    /** 会员customerID模拟下单10个笔（8个和2个两行），再付款 */
    private int orderOfTenPens(int customerID) throws Exception {
        // A fresh address is added on each call; its zipcode 200120 is what the order header is
        // later expected to carry.
        int addressID = insert("INSERT INTO customer_address (customer_id, address1, consignee_name, zipcode) VALUES (?, '1 Road', 'cid', '200120')", customerID);
        PageData pd = new PageData();
        pd.put("orderNumber", "SIM1");
        pd.put("storeID", storeID);
        pd.put("customerID", customerID);
        pd.put("salesChannelID", 1);
        pd.put("customerAddressID", String.valueOf(addressID));
        // Two lines for the same product, 8 and 2 pens, given in the "id*quantity" form; the
        // insert must report a positive result.
        assertTrue(simulateService.insertOrderHeader(pd, new String[] {pen + "*8", pen + "*2"}) > 0);
        // Submitting the same order number again returns -1, so the stock and amount checks only
        // ever see the first order.
        assertEquals(-1, (int) simulateService.insertOrderHeader(pd, new String[] {pen + "*1"}));
        // The ID is looked up by order number, because the insert result is only checked to be
        // positive.
        int orderID = simulateService.getOrderID("SIM1");
        OrderAmend payment = new OrderAmend();
        payment.setOrderID(orderID);
        payment.setCreatedBy("1");
        // The order is marked paid before it is returned, so every caller divides commission on a
        // paid order.
        assertTrue(orderAmendService.updateOrderPaymentStatus(payment) > 0);
        return orderID;
    }

    /**
     * Reads the raw balance column. Callers compare it with compareTo, because BigDecimal.equals
     * also compares scale.
     */
    private BigDecimal balance(int customerID) {
        return jdbcTemplate.queryForObject("SELECT balance FROM customer WHERE customer_id = ?", BigDecimal.class, customerID);
    }

    /**
     * Expects exactly one commission order per order and type; queryForObject throws when no row
     * or several rows match.
     */
    private int commissionOrder(int orderID, int typeID) {
        return jdbcTemplate.queryForObject("SELECT commission_order_id FROM commission_order WHERE order_id = ? AND commission_type_id = ?",
                Integer.class, orderID, typeID);
    }

    @Test
    public void settingsAreKeptAsPercentages() throws Exception {
        shop();
        // Exactly one sales setting is expected, the Food row, whose level 2 is read back as 5.
        List<PageData> sales = commissionConfigService.getCommissionConfigList(storeID);
        assertEquals(1, sales.size());
        assertEquals(0, new BigDecimal("5").compareTo((BigDecimal) sales.get(0).get("percentage_level2")));
        List<PageData> recommend = commissionConfigService.getCommissionRecommendConfig(storeID);
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) recommend.get(0).get("percentage_level1")));
        // The pen's main category is Food, which has a setting, and the lookup is expected to
        // yield 1.
        assertEquals(1, commissionConfigService.getCommissionConfig(pen, storeID));
        assertEquals(3, commissionTypeService.getCommissionTypeForSpinner().size());
    }

    @Test
    public void simulatedOrderIsDividedAndRevoked() throws Exception {
        shop();
        int orderID = orderOfTenPens(cid);
        // 100 in stock minus 8 and 2 ordered leaves 90, which also shows the refused second order
        // took no stock.
        assertEquals(0, new BigDecimal("90").compareTo(jdbcTemplate.queryForObject("SELECT stock_virtual FROM product", BigDecimal.class)));
        //模拟订单的金额为各明细之和，按其付款；邮编取自收货地址
        PageData order = orderHeaderService.getOrderHeader(orderID);
        // 8 × 10 + 2 × 10 = 100, paid in full.
        assertEquals(0, new BigDecimal("100").compareTo((BigDecimal) order.get("pay_amount_actual")));
        assertEquals("200120", order.getString("zipcode"));

        //销售佣金：下单的营销者cid得10%，bob得5%，ann得1%
        CommissionOrder sales = new CommissionOrder();
        // Type 2 is the sales commission configured for Food.
        sales.setCommissionOrderID(commissionOrder(orderID, 2));
        // Dividing 100 at 10%, 5% and 1% credits cid 10, bob 5 and ann 1; the commission order's
        // total is their sum, 10 + 5 + 1 = 16.
        assertEquals(1, commissionOrderService.updateCommissionOrderByDivide(sales, user));
        assertEquals(0, BigDecimal.TEN.compareTo(balance(cid)));
        assertEquals(0, new BigDecimal("5").compareTo(balance(bob)));
        assertEquals(0, BigDecimal.ONE.compareTo(balance(ann)));
        assertEquals(0, new BigDecimal("16").compareTo(jdbcTemplate.queryForObject(
                "SELECT total_amount FROM commission_order WHERE commission_order_id = ?", BigDecimal.class, sales.getCommissionOrderID())));

        CommissionOrder revoke = new CommissionOrder();
        revoke.setCommissionOrderID(sales.getCommissionOrderID());
        // Revoking takes the credited amounts back off the balances, which leaves cid at zero.
        commissionOrderService.updateCommissionOrderByRevokeDivide(revoke, user);
        assertEquals(0, balance(cid).signum());
        assertEquals(7, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM customer_payment", Integer.class));

        //一键分成：销售佣金、现金推荐（bob得2元）、经验值推荐（bob得10点）
        assertEquals(1, commissionOrderService.updateCommissionOrderByDivideAll(user));
        // bob ends at 7: 5 from sales level 2 plus the 2 of the cash recommend.
        assertEquals(0, new BigDecimal("7").compareTo(balance(bob)));
        assertEquals(10, (int) jdbcTemplate.queryForObject("SELECT balance_exp FROM customer WHERE customer_id = ?", Integer.class, bob));
        // A second run finds nothing left to divide and returns -1.
        assertEquals(-1, commissionOrderService.updateCommissionOrderByDivideAll(user));

        List<CommissionOrderExcel> rows = commissionOrderService.getCommissionOrderExcelList(new Page());
        // One export row for each of the three commission orders of the single order.
        assertEquals(3, rows.size());
        assertEquals("cid", rows.get(1).getNickName1());
    }

    @Test
    public void salesCommissionOfABuyerWhoIsNoDistributerStartsAtHisReferrer() throws Exception {
        shop();
        //dan由cid推荐，不是营销者：cid得10%，bob得5%，ann得1%
        int dan = insert("INSERT INTO customer (store_id, nick_name, parent_customer_id) VALUES (?, 'dan', ?)", storeID, cid);
        CommissionOrder sales = new CommissionOrder();
        sales.setCommissionOrderID(commissionOrder(orderOfTenPens(dan), 2));
        commissionOrderService.updateCommissionOrderByDivide(sales, user);
        // dan is not a distributer, so he gets no share of his own order, while the three levels
        // still pay 10, 5 and 1.
        assertEquals(0, balance(dan).signum());
        assertEquals(0, BigDecimal.TEN.compareTo(balance(cid)));
        assertEquals(0, new BigDecimal("5").compareTo(balance(bob)));
        assertEquals(0, BigDecimal.ONE.compareTo(balance(ann)));
        Page payments = new Page();
        payments.getPd().put("customerID", cid);
        // The sales-commission payment mode name is expected on cid's first listed payment.
        assertEquals("销售佣金", customerPaymentService.getCustomerPaymentListPageByID(payments).get(0).getString("payment_mode_name"));

        //销售代表产品提成详情：每个商品的获得者及提成
        PageData line = reportService.getSaleProductTotalListPage(new Page()).get(0);
        assertEquals("PEN", line.getString("sku"));
        assertEquals("cid", line.getString("nick_name1"));
        // amount1 8 is 10% of the 8-pen line's 80, so the first report line is that line, not the
        // 2-pen one.
        assertEquals(0, new BigDecimal("8").compareTo((BigDecimal) line.get("amount1")));
        assertEquals("ann", line.getString("nick_name3"));
        Page otherStore = new Page();
        // A store ID that has no data must give an empty report, which shows that the storeID
        // filter is applied.
        otherStore.getPd().put("storeID", storeID + 1);
        assertTrue(reportService.getSaleProductTotalListPage(otherStore).isEmpty());
    }

    @Test
    public void shopReportsAndTheReportService() throws Exception {
        shop();
        orderOfTenPens(cid);
        // bob is given a balance of 5 so that he heads the balance report.
        jdbcTemplate.update("UPDATE customer SET balance = 5 WHERE customer_id = ?", bob);
        assertEquals("bob", reportBalanceService.getCustomerBalanceTotalList(new Page()).get(0).getNickName());
        // cid, the only buyer, is expected at the top of the customer totals.
        assertEquals("cid", reportCustomerService.getCustomerTotalList(new Page()).get(0).getNickName());
        Page store = new Page();
        store.getPd().put("storeID", storeID + 1);
        // The paged rank honours the storeID filter. The basic Excel list for the same page still
        // reports the ten pens sold.
        assertTrue(reportSalesRankService.getReportSalesRankListPage(store).isEmpty());
        assertEquals(0, BigDecimal.TEN.compareTo(reportSalesRankService.getSalesRankExcelListOnBasic(store).get(0).getQuantity()));

        // Three rows, one for each commission order created for the paid order.
        assertEquals(3, reportService.getCommissionOrderTotalListPage(new Page()).size());
        List<PageData> basic = reportService.getBasicProductTotalListPage(new Page());
        MockHttpServletResponse response = new MockHttpServletResponse();
        // Writes the rows as an Excel workbook to the mock response; the test checks only its
        // content type and that the body is not empty.
        reportService.excelBasicProductTotal(basic, "2026-01-01", "2026-12-31", response);
        assertEquals("application/vnd.ms-excel", response.getContentType());
        assertTrue(response.getContentAsByteArray().length > 0);
    }

    @Test
    public void importedOrderGetsDetailsStockAndCommission() throws Exception {
        //商城ID超过127时按值比较
        jdbcTemplate.execute("ALTER TABLE store AUTO_INCREMENT = 200");
        // Boxed Integer values are shared only from -128 to 127. A store ID of 200 or more
        // therefore makes an identity comparison differ from a value comparison, and the import
        // must still match the store.
        shop();
        // Country, state, city and district rows are named exactly as the import row spells them;
        // an unknown country name is refused in OrderServiceTest.
        int china = insert("INSERT INTO country (country_name) VALUES ('China')");
        int state = insert("INSERT INTO state (state_name, country_id) VALUES ('Shanghai', ?)", china);
        int city = insert("INSERT INTO city (city_name, state_id, country_id) VALUES ('Shanghai City', ?, ?)", state, china);
        insert("INSERT INTO district (district_name, city_id) VALUES ('Pudong', ?)", city);
        int deliveryTypeID = insert("INSERT INTO delivery_type (delivery_type_code, delivery_type_name) VALUES ('DT1', 'Express')");
        // The delivery type must be linked to the store before import; OrderServiceTest shows an
        // unlinked ID is refused.
        insert("INSERT INTO delivery_type_store (delivery_type_id, store_id) VALUES (?, ?)", deliveryTypeID, storeID);
        OrderExcel row = new OrderExcel();
        row.setOrderNumber("X1");
        row.setStoreID(String.valueOf(storeID));
        row.setCustomerID(String.valueOf(cid));
        row.setDeliveryTypeID(String.valueOf(deliveryTypeID));
        row.setSalesChannelID("1");
        row.setCountryName("China");
        row.setStateName("Shanghai");
        row.setCityName("Shanghai City");
        row.setDistrictName("Pudong");
        row.setAddress1("1 Road");
        row.setConsigneeName("cid");
        row.setTel("123");
        row.setZipcode("200120");
        row.setEmail("cid@example.com");
        // "SKU,quantity" form: three pens.
        row.setSKUAndQuantity("PEN,3");
        orderHeaderService.batchInsertImportOrderExcel(Arrays.asList(row), user);
        // The order list holds only this imported order, so get(0) is it.
        int orderID = orderHeaderService.getOrderListPage(new Page()).get(0).getInteger("order_id");
        //商品30元加运费10元
        assertEquals(0, new BigDecimal("40").compareTo(orderHeaderService.getOrderHeaderTotalAmount(orderID)));
        assertEquals("cid@example.com", orderHeaderService.getOrderHeader(orderID).getString("email"));
        // 100 − 3 = 97: the import itself reduces stock.
        assertEquals(0, new BigDecimal("97").compareTo(jdbcTemplate.queryForObject("SELECT stock_virtual FROM product", BigDecimal.class)));
        // Importing creates all three commission orders for the new order, one per configured
        // type.
        assertEquals(3, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM commission_order WHERE order_id = ?", Integer.class, orderID));
        // The import created one address for cid; shop() inserts none.
        assertEquals(1, (int) jdbcTemplate.queryForObject("SELECT COUNT(*) FROM customer_address", Integer.class));
    }
}
