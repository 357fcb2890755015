/*
 * Pairs a red packet ID with a category ID, the same shape as RedPacketCategory, in a Lombok @Data
 * bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketUseCategory {

    private Integer redPacketID;

    private Integer categoryID;
}
