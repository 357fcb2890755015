/*
 * Pairs a red packet ID with a product ID in a plain Lombok @Data bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketProduct {

    private Integer redPacketID;

    private Integer productID;
}
