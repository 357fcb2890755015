/*
 * Tests delivery types with their per-store links, and shipping tariffs with zones and weight
 * bands. The first case creates a type and links it to a store row inserted by SQL. It checks
 * duplicate refusal and lookups by type, then deletes the type. The second case seeds charge types
 * and order modes by SQL and creates a tariff. It checks duplicate detection for zones and weight
 * bands and the heaviest-band lookup, then deletes the tariff.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.ChargeTariff;
import com.pririno.bean.basic.ChargeTariffDetail;
import com.pririno.bean.basic.ChargeTariffZone;
import com.pririno.bean.basic.DeliveryType;
import com.pririno.bean.basic.DeliveryTypeStore;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.junit.Test;

/** 配送方式及其授权商城，运费费率 */
public class DeliveryAndTariffServiceTest extends AbstractServiceTest {

    @Resource
    private DeliveryTypeService deliveryTypeService;

    @Resource
    private DeliveryTypeStoreService deliveryTypeStoreService;

    @Resource
    private ChargeTariffService chargeTariffService;

    @Resource
    private ChargeTariffZoneService chargeTariffZoneService;

    @Resource
    private ChargeTariffDetailService chargeTariffDetailService;

    @Resource
    private ChargeTypeService chargeTypeService;

    @Resource
    private ChargeOrderModeService chargeOrderModeService;

    @Test
    public void deliveryTypesAndTheStoresThatMayUseThem() throws Exception {
        DeliveryType type = new DeliveryType();
        type.setDeliveryTypeName("Express");
        int typeID = deliveryTypeService.insertDeliveryType(type);
        assertTrue(deliveryTypeService.getDeliveryType(typeID).getString("delivery_type_code").startsWith("DT"));
        // Delivery type codes start with DT; inserting the same name again returns -1.
        assertEquals(-1, deliveryTypeService.insertDeliveryType(type));

        // Only code and name are given, so the other store columns take their defaults; the
        // returned key is the store ID.
        int storeID = insert("INSERT INTO store (store_code, store_name) VALUES ('ST1', 'North')");
        DeliveryTypeStore dts = new DeliveryTypeStore();
        dts.setDeliveryTypeID(typeID);
        dts.setStoreID(storeID);
        int dtsID = deliveryTypeStoreService.insertDeliveryTypeStore(dts);
        DeliveryTypeStore again = new DeliveryTypeStore();
        again.setDeliveryTypeID(typeID);
        again.setStoreID(storeID);
        // A second link of the same type and store is refused with -1.
        assertEquals(-1, deliveryTypeStoreService.insertDeliveryTypeStore(again));
        dts.setAuthorized(true);
        assertEquals(1, deliveryTypeStoreService.changeAuthorize(dts));
        assertEquals(Boolean.FALSE, deliveryTypeStoreService.getDeliveryTypeStoreByStoreIDAndDeliveryTypeID(typeID, storeID).get("is_authorized"));
        // Looking up by type ID returns the link created above as the first row.
        assertEquals(dtsID, (int) deliveryTypeStoreService.getDeliveryTypeStoreByDeliveryTypeID(typeID).get(0).getInteger("delivery_type_store_id"));

        // Delete takes the type ID and the modifier; the deleted type then leaves both the spinner
        // and the paged list.
        assertEquals(1, deliveryTypeService.deleteDeliveryType(typeID, "2"));
        assertTrue(deliveryTypeService.getDeliveryTypeListForSpinner().isEmpty());
        assertTrue(deliveryTypeService.getDeliveryTypeListPage(new Page()).isEmpty());
    }

    @Test
    public void tariffsWithZonesAndWeightBands() throws Exception {
        // Seeded with plain SQL in the test transaction, so each spinner query below sees exactly
        // one row.
        jdbcTemplate.update("INSERT INTO charge_type (charge_type_name) VALUES ('By weight')");
        jdbcTemplate.update("INSERT INTO charge_order_mode (charge_order_mode_name) VALUES ('Per order')");
        assertEquals(1, chargeTypeService.getChargeTypeListForSpinner().size());
        assertEquals(1, chargeOrderModeService.getChargeOrderModeListForSpinner().size());

        ChargeTariff tariff = new ChargeTariff();
        tariff.setTariffName("Standard");
        int tariffID = chargeTariffService.insertChargeTariff(tariff);
        // Tariff codes start with CD; inserting the same tariff name again returns -1.
        assertTrue(chargeTariffService.getChargeTariff(tariffID).getTariffCode().startsWith("CD"));
        assertEquals(-1, chargeTariffService.insertChargeTariff(tariff));

        ChargeTariffZone zone = new ChargeTariffZone();
        zone.setTariffID(tariffID);
        zone.setCountryID(1);
        zone.setStateID(2);
        // -1 means no zone with this tariff, country and state exists yet.
        assertEquals(-1, chargeTariffZoneService.checkChargeTariffZone(zone));
        int zoneID = chargeTariffZoneService.insertChargeTariffZone(zone);
        ChargeTariffZone same = new ChargeTariffZone();
        same.setTariffID(tariffID);
        same.setCountryID(1);
        same.setStateID(2);
        // A fresh object with the same tariff, country and state gets zoneID back. Checking the
        // object that was inserted yields -1 again.
        assertEquals(zoneID, chargeTariffZoneService.checkChargeTariffZone(same));
        assertEquals(-1, chargeTariffZoneService.checkChargeTariffZone(zone));

        // Bands go in out of weight order: 1, 5, then 3. Each charge is ten times its weight, and
        // each check before insert returns -1.
        for (String weight : new String[] {"1", "5", "3"}) {
            ChargeTariffDetail band = new ChargeTariffDetail();
            band.setTariffID(tariffID);
            band.setWeightUpto(new BigDecimal(weight));
            band.setCharge(new BigDecimal(weight).multiply(BigDecimal.TEN));
            assertEquals(-1, chargeTariffDetailService.checkChargeTariffDetailWeightUpto(band));
            chargeTariffDetailService.insertChargeTariffDetail(band);
        }
        ChargeTariffDetail duplicate = new ChargeTariffDetail();
        duplicate.setTariffID(tariffID);
        duplicate.setWeightUpto(new BigDecimal("3"));
        // An existing band with weight 3 makes the check return a positive value.
        assertTrue(chargeTariffDetailService.checkChargeTariffDetailWeightUpto(duplicate) > 0);
        // Heaviest is chosen by weight, not insertion order, so it is 5. compareTo is used because
        // BigDecimal equals also compares scale.
        assertEquals(0, new BigDecimal("5").compareTo(chargeTariffDetailService.getChargeTariffDetailHeaviest(tariffID).getWeightUpto()));
        assertEquals(3, chargeTariffDetailService.getChargeTariffDetailListByTariffID(tariffID).size());

        // deleteChargeTariff takes the bean read back by getChargeTariff; afterwards the paged
        // list is empty.
        assertEquals(1, chargeTariffService.deleteChargeTariff(chargeTariffService.getChargeTariff(tariffID)));
        assertTrue(chargeTariffService.getChargeTariffListPage(new Page()).isEmpty());
    }
}
