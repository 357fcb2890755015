/*
 * Declares shipper maintenance: insert, update and delete from Shipper beans, a paged list, and a
 * full list for a spinner. Fetch by ID returns a Shipper bean rather than PageData, and a separate
 * lookup maps a name to an ID.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Shipper;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ShipperService {
    int insertShipper(Shipper shipper) throws Exception;

    List<PageData> getShipperListPage(Page page) throws Exception;

    int updateShipper(Shipper shipper) throws Exception;

    int deleteShipper(Shipper shipper) throws Exception;

    Shipper getShipper(int id) throws Exception;

    int getShipperIDByName(String name) throws Exception;

    List<PageData> getShipperForSpinner() throws Exception;
}
