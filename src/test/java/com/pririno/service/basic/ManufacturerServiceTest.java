/*
 * Runs ManufacturerService through one full lifecycle and through a refused code change. The
 * insert helper builds a bean with only a name and returns the service's result, which is the new
 * id, or -1 when the name is already taken. Codes are never set by the test, so the code read back
 * is the one the service generated.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.Manufacturer;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import javax.annotation.Resource;

import org.junit.Test;

public class ManufacturerServiceTest extends AbstractServiceTest {

    @Resource
    private ManufacturerService manufacturerService;

    private int insert(String name) throws Exception {
        Manufacturer manufacturer = new Manufacturer();
        manufacturer.setManufacturerName(name);
        return manufacturerService.insertManufacturer(manufacturer);
    }

    @Test
    public void createReadUpdateListAndDelete() throws Exception {
        int id = insert("Maker");
        Manufacturer read = manufacturerService.getManufacturerByID(id);
        // Matching MF followed by exactly eight digits checks the format of the generated code.
        assertTrue(read.getManufacturerCode().matches("MF\\d{8}"));
        assertEquals(-1, insert("Maker"));

        read.setManufacturerName("Maker Ltd");
        assertEquals(1, manufacturerService.updateManufacturer(read));
        assertEquals("Maker Ltd", manufacturerService.getManufacturerListPage(new Page()).get(0).getString("manufacturer_name"));
        assertEquals(1, manufacturerService.getManufacturerForSpinner().size());

        // After the delete, both the paged list and the spinner are empty, so the deleted
        // manufacturer is left out of both reads.
        assertEquals(1, manufacturerService.deleteManufacturerByID(id));
        assertEquals(0, manufacturerService.getManufacturerListPage(new Page()).size());
        assertEquals(0, manufacturerService.getManufacturerForSpinner().size());
    }

    @Test
    public void updateToAnotherManufacturersCodeIsRefused() throws Exception {
        int firstID = insert("First");
        Manufacturer second = manufacturerService.getManufacturerByID(insert("Second"));
        // Copying the first manufacturer's code onto the second makes updateManufacturer return -1
        // rather than the row count of 1.
        second.setManufacturerCode(manufacturerService.getManufacturerByID(firstID).getManufacturerCode());
        assertEquals(-1, manufacturerService.updateManufacturer(second));
    }
}
