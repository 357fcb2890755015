/*
 * Declares warehouse maintenance with Warehouse beans, a paged list and a spinner list. Three
 * overloads named getWarehouse differ by parameter: no argument returns a String, an Integer ID
 * returns a PageData row, and a String name returns an int.
 */
package com.pririno.service.basic;

import com.pririno.bean.warehouse.Warehouse;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.util.List;

public interface WarehouseService {
    String getWarehouse() throws Exception;

    /**
     * Insert reports its outcome as a ResponseResult, while update and delete return an int.
     */
    ResponseResult insertWarehouse(Warehouse warehouse) throws Exception;

    List<PageData> getWarehouseByListPage(Page page) throws Exception;

    PageData getWarehouse(Integer id) throws Exception;

    /**
     * Unlike the Integer overload of getWarehouse, which returns PageData, this fetch by ID
     * returns a Warehouse bean.
     */
    Warehouse getWarehouseByID(Integer id) throws Exception;

    int updateWarehouse(Warehouse warehouse) throws Exception;

    int deleteWarehouse(Warehouse warehouse) throws Exception;

    int getWarehouse(String name) throws Exception;

    List<PageData> getWareHouseListForSpinner() throws Exception;


}
