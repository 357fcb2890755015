/*
 * Lombok @Data bean pairing a delivery type id with a store id under a Boolean authorized flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class DeliveryTypeStore {

    private Integer deliveryTypeStoreID;

    private Integer deliveryTypeID;

    private Integer storeID;

    private Boolean authorized;
}
