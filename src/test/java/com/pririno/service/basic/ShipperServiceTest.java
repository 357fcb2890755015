/*
 * Checks shipper create, read, update and delete through the service, including the generated code
 * and refusal of duplicate names. A -1 return marks a refused insert or update, and the list and
 * spinner show that the deleted shipper drops out.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.Shipper;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import javax.annotation.Resource;

import org.junit.Test;

public class ShipperServiceTest extends AbstractServiceTest {

    @Resource
    private ShipperService shipperService;

    /**
     * Takes a shipper name, not SQL. A call with one String resolves to this method, which returns
     * the service's result: the new id or -1.
     */
    private int insert(String name) throws Exception {
        Shipper shipper = new Shipper();
        shipper.setShipperName(name);
        return shipperService.insertShipper(shipper);
    }

    @Test
    public void createReadUpdateDeleteAndDuplicates() throws Exception {
        int id = insert("Fast");
        // The generated code is SH followed by eight digits.
        assertTrue(shipperService.getShipper(id).getShipperCode().matches("SH\\d{8}"));
        assertEquals(-1, insert("Fast"));
        int otherID = insert("Slow");

        Shipper rename = shipperService.getShipper(otherID);
        rename.setShipperName("Fast");
        // Renaming to another shipper's name is refused, and a name no one else uses is accepted.
        assertEquals(-1, shipperService.updateShipper(rename));
        rename.setShipperName("Slower");
        assertEquals(1, shipperService.updateShipper(rename));
        assertEquals(2, shipperService.getShipperListPage(new Page()).size());

        // Only the id and the deleted flag are set, and that is enough for deleteShipper to report
        // one row.
        Shipper delete = new Shipper();
        delete.setShipperID(id);
        delete.setDeleted(true);
        assertEquals(1, shipperService.deleteShipper(delete));
        assertEquals("Slower", shipperService.getShipperForSpinner().get(0).getString("shipper_name"));
        assertEquals(1, shipperService.getShipperListPage(new Page()).size());
    }
}
