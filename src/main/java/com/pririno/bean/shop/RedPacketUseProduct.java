/*
 * Pairs a red packet ID with a product ID, the same shape as RedPacketProduct, in a Lombok @Data
 * bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketUseProduct {

    private Integer redPacketID;

    private Integer productID;
}
