/*
 * Declares the links between delivery types and stores. It covers insert, update, and a separate
 * changeAuthorize write. Reads fetch by link ID, by delivery type, or by the store and delivery
 * type pair.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.DeliveryTypeStore;
import com.pririno.util.PageData;

import java.util.List;

public interface DeliveryTypeStoreService {
    int insertDeliveryTypeStore(DeliveryTypeStore deliveryTypeStore) throws Exception;

    /**
     * Answers with a boolean from the link ID, delivery type ID and store ID together, not with a
     * row or an ID.
     */
    boolean getDeliveryTypeStoreIDAndStoreIDAndDeliveryTypeID(Integer deliveryTypeStoreID, Integer deliveryTypeID, Integer storeID) throws Exception;

    List<PageData> getDeliveryTypeStoreByDeliveryTypeID ( Integer deliveryTypeID) throws Exception;

    PageData getDeliveryTypeStore(int deliveryTypeStoreID) throws Exception;

    int updateDeliveryTypeStore(DeliveryTypeStore deliveryTypeStore) throws Exception;

    int changeAuthorize(DeliveryTypeStore deliveryTypeStore) throws Exception;

    /**
     * Fetches a single link row as PageData by its delivery type ID and store ID.
     */
    PageData getDeliveryTypeStoreByStoreIDAndDeliveryTypeID(Integer deliveryTypeID, Integer storeID ) throws Exception;
}
