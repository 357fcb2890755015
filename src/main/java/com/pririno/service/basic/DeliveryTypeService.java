/*
 * Declares delivery type operations: a paged list, ID lookups by name or by code, insert, update,
 * fetch one as PageData, delete, and a plain list for selectors.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.DeliveryType;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface DeliveryTypeService {
    List<PageData> getDeliveryTypeListPage(Page p) throws Exception;

    int getDeliveryTypeIDByName(String deliveryTypeName) throws Exception;

    int getDeliveryTypeIDByCode(String deliveryTypeCode) throws Exception;

    int insertDeliveryType(DeliveryType deliveryType) throws Exception;

    int updateDeliveryType(DeliveryType deliveryType) throws Exception;

    PageData getDeliveryType(int deliveryTypeID) throws Exception;

    /**
     * Delete takes the bare ID plus a modifyBy string, not a DeliveryType bean as insert and
     * update do.
     */
    int deleteDeliveryType(int deliveryTypeID, String modifyBy) throws Exception;

    List<PageData> getDeliveryTypeListForSpinner() throws Exception;
}
