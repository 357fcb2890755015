/*
 * Pairs a red packet ID with a category ID in a plain Lombok @Data bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketCategory {

    private Integer redPacketID;

    private Integer categoryID;
}
