/*
 * Tests the customer services against rows inserted directly with SQL into store 1. It covers
 * listing and the recommendation tree, photo upload, balance and experience updates, addresses,
 * identities, coins, experience and payment records, groups and levels with generated codes,
 * distributer flags and carts. The customer helper inserts a customer with an optional parent to
 * build referral chains. pageOf wraps one filter key in a Page for the paged queries. Each test
 * builds its own data and reads no fields shared with other tests.
 */
package com.pririno.service.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.CustomerPayment;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.Customer;
import com.pririno.bean.shop.CustomerAddress;
import com.pririno.bean.shop.CustomerCoin;
import com.pririno.bean.shop.CustomerExp;
import com.pririno.bean.shop.CustomerGroup;
import com.pririno.bean.shop.CustomerIdentity;
import com.pririno.bean.shop.CustomerLevel;
import com.pririno.bean.shop.CustomerVipLevel;
import com.pririno.bean.shop.Distributer;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

/** 会员及其地址、金币、经验值、分组、等级、资金变动、营销者、购物车 */
public class CustomerServiceTest extends AbstractServiceTest {

    @Resource
    private CustomerService customerService;

    @Resource
    private CustomerIdentityService customerIdentityService;

    @Resource
    private CustomerAddressService customerAddressService;

    @Resource
    private CustomerCoinService customerCoinService;

    @Resource
    private CustomerExpService customerExpService;

    @Resource
    private CustomerGroupService customerGroupService;

    @Resource
    private CustomerLevelService customerLevelService;

    @Resource
    private CustomerVipLevelService customerVipLevelService;

    @Resource
    private CustomerPaymentService customerPaymentService;

    @Resource
    private DistributerService distributerService;

    @Resource
    private CartService cartService;

    /**
     * Inserts a customer into store 1 and returns the generated ID; a null parentID leaves the
     * customer at the top of a chain.
     */
    private int customer(String name, Integer parentID) {
        return insert("INSERT INTO customer (store_id, nick_name, parent_customer_id) VALUES (1, ?, ?)", name, parentID);
    }

    /**
     * Builds a Page whose PageData carries a single filter entry, as the paged queries read their
     * filters from getPd().
     */
    private static Page pageOf(String key, Object value) {
        Page page = new Page();
        page.getPd().put(key, value);
        return page;
    }

    @Test
    public void customerPagesPhotoBalancesAndRecommendationTree() throws Exception {
        int ann = customer("ann", null);
        int bob = customer("bob", ann);
        int cid = customer("cid", bob);
        customer("dan", null);
        // All four customers are listed. Only bob and cid have a parent, and the bind list is
        // expected to hold 2.
        assertEquals(4, customerService.getCustomerListPage(new Page()).size());
        assertEquals(2, customerService.getCustomerBindListPage(new Page()).size());
        Page tree = pageOf("customerID", String.valueOf(ann));
        // The tree query needs both the root customer ID, given as a string, and the store.
        tree.getPd().put("storeID", 1);
        assertEquals(3, customerService.getCustomerBindModalListPage(tree).size());

        Customer update = customerService.getCustomerBeanByID(ann);
        update.setModifyBy("1");
        // A one-byte PNG is enough to drive the photo update; the stored path is checked by its
        // prefix only.
        customerService.updateCustomer(update, new MockMultipartFile("p", "me.png", "image/png", new byte[] {1}));
        assertTrue(customerService.getCustomer(ann).getString("photo_path").startsWith("3/"));

        customerService.addBalance(new BigDecimal("5"), bob, "1");
        Customer minus = new Customer();
        minus.setCustomerID(bob);
        minus.setBalance(new BigDecimal("-2"));
        minus.setBalanceExp(7);
        // bob goes from 0 to 5 through addBalance, and the batch then applies −2 to give 3. The
        // balance batch therefore adds the value rather than replacing it. Experience goes from 0
        // to 7 the same way.
        customerService.batchUpdateCustomerBalance(Arrays.asList(minus));
        customerService.batchUpdateCustomerBalanceExp(Arrays.asList(minus));
        Customer read = customerService.getCustomerBeanByID(bob);
        assertEquals(0, new BigDecimal("3").compareTo(read.getBalance()));
        assertEquals(7, (int) read.getBalanceExp());

        PageData today = new PageData();
        today.put("storeID", 1);
        // start and end are both today, so the four customers inserted in this test are counted.
        today.put("start", com.pririno.util.DateUtil.getDay());
        today.put("end", com.pririno.util.DateUtil.getDay());
        assertEquals(0, new BigDecimal("4").compareTo(customerService.getNewCustomerByStoreIDAndTime(today)));
        // Links cid to red packet 9 directly; the lookup finds cid without a red packet row being
        // inserted.
        jdbcTemplate.update("INSERT INTO red_packet_customer (red_packet_id, customer_id) VALUES (9, ?)", cid);
        assertEquals(cid, (int) customerService.getCustomerByRedPacketID(9).get(0).getInteger("customer_id"));
    }

    @Test
    public void addressesIdentitiesCoinsExperienceAndPayments() throws Exception {
        int ann = customer("ann", null);
        SystemUser user = operator(null);
        CustomerAddress address = new CustomerAddress();
        address.setCustomerID(ann);
        address.setAddress1("1 Road");
        address.setTel("123");
        address.setConsigneeName("Ann");
        // The returned value is the new address ID, which the lookup below must return.
        int addressID = customerAddressService.insertCustomerAddress(address, user);
        // The lookup matches only when address, customer, tel and consignee all agree; changing
        // tel alone to 999 gives null.
        assertEquals(addressID, (int) customerAddressService.getCustomerAddressByAddressAndCustomerIDAndTelAndConsigneeName("1 Road", ann, "123", "Ann"));
        assertNull(customerAddressService.getCustomerAddressByAddressAndCustomerIDAndTelAndConsigneeName("1 Road", ann, "999", "Ann"));
        assertEquals(1, customerAddressService.getCustomerAddressListPageByCustomerID(pageOf("customerID", ann)).size());

        int identityID = insert("INSERT INTO customer_identity (customer_id, real_name) VALUES (?, 'Ann A')", ann);
        CustomerIdentity identity = new CustomerIdentity();
        identity.setCustomerIdentityID(identityID);
        identity.setVerified(true);
        // Only the ID and the verified flag are set on the bean before the update.
        customerIdentityService.updateCustomerIdentity(identity, user);
        assertEquals(Boolean.TRUE, customerIdentityService.getCustomerIdentityByID(identityID).get("is_verified"));

        CustomerCoin coin = new CustomerCoin();
        coin.setCustomerID(ann);
        coin.setTransactionAmount(10);
        // The insert only has to report a positive result.
        assertTrue(customerCoinService.insertCustomerCoin(coin) > 0);
        assertEquals(1, customerCoinService.getCustomerCoinListPageByID(pageOf("customerID", ann)).size());
        CustomerExp exp = new CustomerExp();
        exp.setCustomerID(ann);
        exp.setTransactionAmount(3);
        // The same bean inserted twice yields two rows and two list entries, so the batch does not
        // merge equal records.
        assertEquals(2, customerExpService.batchInsertCustomerExp(Arrays.asList(exp, exp)));
        assertEquals(2, customerExpService.getCustomerExpListPageByID(pageOf("customerID", ann)).size());
        CustomerPayment payment = new CustomerPayment();
        payment.setCustomerID(ann);
        payment.setPayAmount(new BigDecimal("9"));
        payment.setCreatedDate(new Date());
        // As with experience, two inserts of one payment bean give two rows.
        assertEquals(2, customerPaymentService.batchInsertCustomerPayment(Arrays.asList(payment, payment)));
        assertEquals(2, customerPaymentService.getCustomerPaymentListPageByID(pageOf("customerID", ann)).size());
    }

    @Test
    public void groupsAndLevelsWithGeneratedCodes() throws Exception {
        CustomerGroup group = new CustomerGroup();
        group.setGroupName("VIP");
        group.setStoreID(1);
        // The returned group ID is used with store 1 to read back the generated code, which starts
        // with CG.
        int groupID = customerGroupService.insertCustomerGroup(group);
        assertTrue(customerGroupService.getCustomerGroup(groupID, 1).getString("group_code").startsWith("CG"));
        // Inserting the same bean again returns -1 and adds no group, so the spinner still shows
        // one entry.
        assertEquals(-1, customerGroupService.insertCustomerGroup(group));
        assertEquals(1, customerGroupService.getCustomerGroupListForSpinner(1).size());

        CustomerLevel level = new CustomerLevel();
        level.setLevelName("Gold");
        int levelID = customerLevelService.insertCustomerLevel(level);
        assertTrue(customerLevelService.getCustomerLevelListPage(new Page()).get(0).getString("level_code").startsWith("CL"));
        // A repeated level insert is refused in the same way with -1.
        assertEquals(-1, customerLevelService.insertCustomerLevel(level));
        level.setCustomerLevelID(levelID);
        level.setDeleted(true);
        // The level is deleted by ID with its deleted flag set; afterwards the spinner is empty.
        customerLevelService.deleteCustomerLevel(level);
        assertTrue(customerLevelService.getCustomerLevelForSpinner().isEmpty());

        CustomerVipLevel vip = new CustomerVipLevel();
        vip.setVipLevelName("Diamond");
        vip.setStoreID(1);
        int vipID = customerVipLevelService.insertCustomerVipLevel(vip);
        assertTrue(customerVipLevelService.getCustomerVipLevel(vipID, 1).getString("vip_level_code").startsWith("CVL"));
        // Repeating the VIP level insert returns -1, leaving one spinner entry for store 1.
        assertEquals(-1, customerVipLevelService.insertCustomerVipLevel(vip));
        assertEquals(1, customerVipLevelService.getCustomerVipLevelForSpinner(1).size());
    }

    @Test
    public void distributerSwitchesAndCarts() throws Exception {
        int ann = customer("ann", null);
        insert("INSERT INTO distributer (customer_id, store_id) VALUES (?, 1)", ann);
        Distributer distributer = distributerService.getDistributerByCustomerID(ann);
        // Each switch update changes one row, and re-reading the distributer confirms that both
        // flags became true.
        assertEquals(1, distributerService.updateShopOpened(distributer));
        assertEquals(1, distributerService.updateShopAudited(distributer));
        distributer = distributerService.getDistributerByCustomerID(ann);
        assertTrue(distributer.getOpened() && distributer.getAudited());

        int productID = insert("INSERT INTO product (sku, product_name) VALUES ('PEN', 'Pen')");
        // Two cart rows for the same customer and product. The customer cart page is expected to
        // list one entry for them.
        int cartID = insert("INSERT INTO cart (customer_id, product_id, quantity) VALUES (?, ?, 1)", ann, productID);
        insert("INSERT INTO cart (customer_id, product_id, quantity) VALUES (?, ?, 2)", ann, productID);
        assertEquals(1, customerService.getCustomerCartListPage(new Page()).size());
        // Deleting by cart ID removes one row and leaves one detail row; deleteCartAll then
        // removes that last row, hence 1.
        assertEquals(1, cartService.deleteCart(cartID));
        assertEquals(1, cartService.getCartDetailListPage(pageOf("customerID", ann)).size());
        assertEquals(1, cartService.deleteCartAll(ann));
        List<PageData> carts = customerService.getCustomerCartListPage(new Page());
        assertTrue(carts.isEmpty());
    }
}
