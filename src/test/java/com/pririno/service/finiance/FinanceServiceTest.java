/*
 * Covers invoices for a store and the clearances that settle them, checking each step against the
 * money columns of the store row. The @Before method creates the user and one store before every
 * test, and both the invoice helper and the account reader use that store. Invoices are built from
 * a storage document or by hand, then edited, confirmed or deleted, and each move is checked in
 * the store's unconfirmed and confirmed columns. Clearance takes each invoice's balance and the
 * amount left after clearing, marks invoices fully or partly cleared, and raises a separate
 * invoice for the difference amount.
 */
package com.pririno.service.finiance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceDetail;
import com.pririno.bean.finance.ClearanceHeader;
import com.pririno.bean.finance.InvoiceHeader;
import com.pririno.bean.util.excel.report.InvoiceSalesExcel;
import com.pririno.bean.util.excel.report.ReconciliationExcel;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.exception.ClearanceException;
import com.pririno.util.exception.InvoiceCreateException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;

/** 账单、清账及其引起的商城账户变动 */
public class FinanceServiceTest extends AbstractServiceTest {

    @Resource
    private InvoiceHeaderService invoiceHeaderService;

    @Resource
    private InvoiceDetailService invoiceDetailService;

    @Resource
    private InvoiceTypeService invoiceTypeService;

    @Resource
    private InvoiceBalanceTypeService invoiceBalanceTypeService;

    @Resource
    private ClearanceHeaderService clearanceHeaderService;

    @Resource
    private ClearanceDetailService clearanceDetailService;

    private SystemUser user;
    private int storeID;

    @Before
    public void store() {
        // Runs before each test, so every test has its own store row and storeID.
        user = operator(null);
        storeID = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
    }

    /**
     * Reads one money column of the test store. Callers pass fixed column names.
     */
    private BigDecimal account(String column) {
        return jdbcTemplate.queryForObject("SELECT " + column + " FROM store WHERE store_id = ?", BigDecimal.class, storeID);
    }

    /**
     * compareTo ignores scale, so 23 and 23.00 count as equal, which equals would not.
     */
    private static void assertAmount(String expected, Object actual) {
        assertEquals(0, new BigDecimal(expected).compareTo((BigDecimal) actual));
    }

    /** 对商城的收款账单（1）或付款账单（2） */
    private int invoice(int invoiceTypeID, String amount) throws Exception {
        // Every invoice made here uses balance type 1 and is saved for the test store, and its id
        // is returned.
        InvoiceHeader invoice = new InvoiceHeader();
        invoice.setBalanceTypeID(1);
        invoice.setInvoiceTypeID(invoiceTypeID);
        invoice.setTotalAmount(new BigDecimal(amount));
        return invoiceHeaderService.insertInvoiceHeader(invoice, user, storeID);
    }

    @Test
    public void invoicesFromStorageBillTheStoreAtDetailAmounts() throws Exception {
        // A storage document with check_type OUT for the store, with two lines of the pen product,
        // whose price_cost is 2.
        int storageID = insert("INSERT INTO storage_header (storage_code, check_type, store_id) VALUES ('SO1', 'OUT', ?)", storeID);
        int pen = insert("INSERT INTO product (sku, product_name, price_cost) VALUES ('PEN', 'Pen', 2)");
        insert("INSERT INTO storage_detail (storage_id, product_id, quantity, price) VALUES (?, ?, 3, 5)", storageID, pen);
        // This line has no price, and the sales amount expected later is 8, which is quantity 4
        // times the price_cost of 2.
        insert("INSERT INTO storage_detail (storage_id, product_id, quantity) VALUES (?, ?, 4)", storageID, pen);

        // One storage id gives one invoice.
        assertEquals(1, invoiceHeaderService.batchInsertInvoiceHeader(new int[] {storageID}, user));
        Map<String, Object> invoice = jdbcTemplate.queryForMap("SELECT * FROM invoice_header");
        assertTrue(((String) invoice.get("invoice_code")).startsWith("BI"));
        assertEquals(142, invoice.get("status_id"));
        // 23 is the priced line's 3 x 5 = 15 plus the 8 for the unpriced line. The same 23 shows
        // in the store's unconfirmed_balance and confirmed_credit.
        assertAmount("23", invoice.get("balance"));
        assertAmount("23", account("unconfirmed_balance"));
        assertAmount("23", account("confirmed_credit"));

        int invoiceID = (Integer) invoice.get("invoice_id");
        // Each storage line becomes one invoice detail.
        assertEquals(2, invoiceDetailService.getInvoiceDetailByIDToPDF(invoiceID).size());
        // The balance name on the invoice is the store's name.
        assertEquals("North", invoiceHeaderService.getInvoiceHeaderByIDToPDF(invoiceID).get(0).getBalanceName());
        PageData pd = new PageData();
        pd.put("storeID", storeID);
        List<InvoiceSalesExcel> sales = invoiceDetailService.getInvoiceSalesList(pd);
        assertAmount("8", sales.get(1).getAmount());
        assertEquals("收款账单", invoiceTypeService.getInvoiceTypeForSpinner().get(0).getInvoiceTypeName());
        assertEquals(2, invoiceBalanceTypeService.getInvoiceBalanceTypeForSpinner().size());

        // A storage id that does not exist raises InvoiceCreateException, and the invoice list
        // still holds only the first invoice.
        try {
            invoiceHeaderService.batchInsertInvoiceHeader(new int[] {storageID + 1}, user);
            fail();
        } catch (InvoiceCreateException e) {
            assertEquals(1, invoiceHeaderService.getInvoiceHeaderListPage(new Page()).size());
        }
    }

    @Test
    public void newInvoiceMovesUnconfirmedMoneyUntilConfirmedEditedOrDeleted() throws Exception {
        // A payment invoice of 30 starts with status 42 and shows as -30 in unconfirmed_debit,
        // while confirmed_balance stays 0.
        int payment = invoice(2, "30");
        assertEquals(42, (int) invoiceHeaderService.getInvoiceHeader(payment).getStatusID());
        assertAmount("-30", account("unconfirmed_debit"));
        assertAmount("0", account("confirmed_balance"));

        InvoiceHeader edit = invoiceHeaderService.getInvoiceHeader(payment);
        edit.setTotalAmount(new BigDecimal("-40"));
        // The last argument is the amount before the edit, -30. After the edit to -40,
        // unconfirmed_balance reads -40.
        invoiceHeaderService.updateInvoiceHeader(edit, user, storeID, new BigDecimal("-30"));
        assertAmount("-40", account("unconfirmed_balance"));

        // Confirming moves the invoice to status 142, and confirmed_credit then reads 40.
        invoiceHeaderService.updateInvoiceHeaderConfirm(invoiceHeaderService.getInvoiceHeader(payment), user);
        assertEquals(142, (int) invoiceHeaderService.getInvoiceHeader(payment).getStatusID());
        assertAmount("40", account("confirmed_credit"));

        int receipt = invoice(1, "15");
        // A receipt of 15 added to the -40 gives -25.
        assertAmount("-25", account("unconfirmed_balance"));
        invoiceHeaderService.deleteInvoiceHeader(invoiceHeaderService.getInvoiceHeader(receipt), user);
        // Deleting the receipt brings unconfirmed_balance back to -40 and unconfirmed_credit to 0,
        // and only the payment invoice is listed.
        assertAmount("-40", account("unconfirmed_balance"));
        assertAmount("0", account("unconfirmed_credit"));
        assertEquals(1, invoiceHeaderService.getInvoiceHeaderListPage(new Page()).size());
    }

    /**
     * balance is what the invoice owed before clearing and after is what is left, so the cleared
     * part is their difference.
     */
    private ClearanceDetail clear(int invoiceID, String balance, String after) {
        ClearanceDetail detail = new ClearanceDetail();
        detail.setInvoiceID(invoiceID);
        detail.setBalance(new BigDecimal(balance));
        detail.setAfterClearAmount(new BigDecimal(after));
        return detail;
    }

    @Test
    public void clearanceSettlesInvoicesAndBillsTheDifference() throws Exception {
        // Two receipts, of 100 and 50, are both confirmed so that both are open for clearing.
        int full = invoice(1, "100");
        int part = invoice(1, "50");
        for (int id : new int[] {full, part}) {
            invoiceHeaderService.updateInvoiceHeaderConfirm(invoiceHeaderService.getInvoiceHeader(id), user);
        }
        Page open = new Page();
        open.getPd().put("storeID", storeID);
        assertEquals(2, invoiceHeaderService.getInvoiceListPage(open).size());

        ClearanceHeader clearance = new ClearanceHeader();
        clearance.setStoreID(storeID);
        // A difference of 10 is billed as a new invoice.
        clearance.setDifferenceProcessAmount(new BigDecimal("10"));
        // full is cleared by 100 - 0 = 100 and part by 50 - 20 = 30.
        assertEquals(1, clearanceHeaderService.saveClearance(user, "rounding", clearance, Arrays.asList(clear(full, "100", "0"), clear(part, "50", "20"))));

        // full ends at status 43, and part at status 44 with 20 left.
        assertEquals(43, (int) invoiceHeaderService.getInvoiceHeader(full).getStatusID());
        InvoiceHeader partly = invoiceHeaderService.getInvoiceHeader(part);
        assertEquals(44, (int) partly.getStatusID());
        assertAmount("20", partly.getBalance());
        // The difference invoice's id is written back into the clearance bean. That invoice is
        // type 2 with a total of 10.
        InvoiceHeader difference = invoiceHeaderService.getInvoiceHeader(clearance.getNewInvoiceID());
        assertEquals(2, (int) difference.getInvoiceTypeID());
        assertAmount("10", difference.getTotalAmount());
        // 150 - 100 - 30 - 10
        assertAmount("10", account("confirmed_balance"));
        assertAmount("10", account("unconfirmed_balance"));

        PageData header = clearanceHeaderService.getClearanceDetailByID(clearance.getClearanceID());
        assertTrue(header.getString("clearance_code").startsWith("CB"));
        // clear_amount 130 is the 100 from full plus the 30 from part.
        assertAmount("130", header.get("clear_amount"));
        assertEquals(2, clearanceDetailService.getClearanceDetailListByClearanceID(clearance.getClearanceID()).size());
        assertEquals(1, clearanceHeaderService.getClearanceHeaderListPage(new Page()).size());
        // 已清账的不再可清：剩部分清账的和差异账单
        assertEquals(part, (int) invoiceHeaderService.getInvoiceListPage(open).get(0).getInteger("invoice_id"));
        PageData pd = new PageData();
        pd.put("storeID", storeID);
        List<ReconciliationExcel> reconciliation = invoiceDetailService.getReconciliationList(pd);
        // The second reconciliation row shows the 30 cleared from part.
        assertAmount("30", reconciliation.get(1).getClearedAmount());

        // No store is set and the difference is zero. The only detail points at an id one past the
        // difference invoice, the newest one.
        ClearanceHeader none = new ClearanceHeader();
        none.setDifferenceProcessAmount(BigDecimal.ZERO);
        try {
            clearanceHeaderService.saveClearance(user, "", none, Arrays.asList(clear(difference.getInvoiceID() + 1, "5", "0")));
            fail();
        } catch (ClearanceException e) {
            assertEquals("清账错误：更新账单信息出错，不存在该账单.", e.getMessage());
        }
    }
}
