/*
 * Declares manufacturer operations: a paged list, fetch as a bean, ID lookups by code or by name,
 * insert, update, delete by ID, and a list for selectors.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Manufacturer;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ManufacturerService {
    List<PageData> getManufacturerListPage(Page p) throws Exception;

    Manufacturer getManufacturerByID(int id) throws Exception;

    int updateManufacturer(Manufacturer manufacturer) throws Exception;

    int getManufacturerIdByManufacturerCodeInAll(String manufacturerCode) throws Exception;

    int insertManufacturer(Manufacturer manufacturer) throws Exception;

    int getManufacturerIDByNameInAll(String manufacturerName) throws Exception;

    /**
     * Deletion goes by a bare ID, while insert and update take a Manufacturer bean.
     */
    int deleteManufacturerByID(int manufacturerID) throws Exception;

    List<PageData> getManufacturerForSpinner() throws Exception;
}
