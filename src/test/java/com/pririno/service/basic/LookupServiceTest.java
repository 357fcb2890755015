/*
 * Checks the lookup services that feed dropdown spinners, such as statuses by type, payment modes,
 * payment terms and sales channels. It also checks the two lookups that generate a code on insert,
 * events and order sale-support reasons. Rows are added directly through jdbcTemplate only where a
 * list read at index 0 would otherwise have nothing to check. The other fixed counts and ids
 * asserted here come from rows the test database already holds, since the test inserts none of
 * them.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.EventMaster;
import com.pririno.bean.basic.OrderSaleSupportReason;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

/** 状态、支付方式、付款条件、销售渠道、事件、退换货原因 */
public class LookupServiceTest extends AbstractServiceTest {

    @Resource
    private StatusService statusService;

    @Resource
    private PaymentModeService paymentModeService;

    @Resource
    private PaymentTermsService paymentTermsService;

    @Resource
    private SalesChannelService salesChannelService;

    @Resource
    private EventMasterService eventMasterService;

    @Resource
    private OrderSaleSupportReasonService orderSaleSupportReasonService;

    @Test
    public void statusSpinnersReturnTheStatusesOfTheirType() throws Exception {
        // The first and last of the six sale-support statuses are expected to be 113 and 118. This
        // checks both the filter by type and the order of the list.
        List<PageData> saleSupport = statusService.getOrderSaleSupportStatusForSpinner();
        assertEquals(6, saleSupport.size());
        assertEquals(113, (int) saleSupport.get(0).getInteger("status_id"));
        assertEquals(118, (int) saleSupport.get(5).getInteger("status_id"));
        assertEquals(14, (int) statusService.getOrderPaymentStatusForSpinner().get(0).getInteger("status_id"));
        assertEquals(4, statusService.getOrderStatusForSpinner().size());
        assertEquals(4, statusService.getInvoiceStatusForSpinner().size());
        // No status of type ChargeTariffStatus is read before this insert. Id 900 is then expected
        // at the head of that spinner.
        jdbcTemplate.update("INSERT INTO status (status_id, status_type, status_name) VALUES (900, 'ChargeTariffStatus', 'On')");
        assertEquals(900, (int) statusService.getChargeTariffStatusStatusForSpinner().get(0).getInteger("status_id"));
    }

    @Test
    public void paymentModesTermsAndSalesChannels() throws Exception {
        // Terms and channels are inserted because their spinners are read at index 0 below.
        // Payment modes are not inserted, so id 11 must already be present.
        jdbcTemplate.update("INSERT INTO payment_terms (payment_terms_name) VALUES ('30 days')");
        jdbcTemplate.update("INSERT INTO sales_channel (sales_channel_name) VALUES ('Web')");
        assertEquals(11, (int) paymentModeService.getPaymentModeForSpinner().get(0).getInteger("payment_mode_id"));
        assertEquals("30 days", paymentTermsService.getPaymentTermsForSpinner().get(0).getString("payment_terms_name"));
        assertEquals("Web", salesChannelService.getSalesChannelForSpinner().get(0).getString("sales_channel_name"));
    }

    @Test
    public void eventMastersAndReasonsWithGeneratedCodes() throws Exception {
        EventMaster event = new EventMaster();
        event.setEventName("Shipped");
        // insertEventMaster returns the new id, which is used to read back the generated code with
        // the EM prefix. Inserting the same bean a second time yields -1 instead of an id.
        int eventID = eventMasterService.insertEventMaster(event);
        assertTrue(eventMasterService.getEventMasterByID(eventID).getEventCode().startsWith("EM"));
        assertEquals(-1, eventMasterService.insertEventMaster(event));
        // The spinner count is six with the new event and five after deleteEventMaster reports one
        // affected row. The other five rows are therefore ones the database already holds.
        assertEquals(6, eventMasterService.getEventListForSpinner().size());
        assertEquals(1, eventMasterService.deleteEventMaster(eventID));
        assertEquals(5, eventMasterService.getEventListForSpinner().size());

        OrderSaleSupportReason reason = new OrderSaleSupportReason();
        reason.setSupportReasonName("Broken");
        // Reasons follow the same pattern with the SR prefix: the returned id reads back the code,
        // and a repeat insert of the same bean returns -1.
        int reasonID = orderSaleSupportReasonService.insertOrderSaleSupportReason(reason);
        assertTrue(orderSaleSupportReasonService.getOrderSaleSupportReason(reasonID).getSupportReasonCode().startsWith("SR"));
        assertEquals(-1, orderSaleSupportReasonService.insertOrderSaleSupportReason(reason));
    }
}
