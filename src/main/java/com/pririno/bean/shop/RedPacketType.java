/*
 * Maps a red packet type ID to its name in a plain Lombok @Data bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketType {

    private Integer redPacketTypeID;

    private String redPacketTypeName;
}
