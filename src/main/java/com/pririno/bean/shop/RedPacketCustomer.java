/*
 * Pairs a red packet ID with a customer ID in a plain Lombok @Data bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketCustomer {

    private Integer redPacketID;

    private Integer customerID;
}
