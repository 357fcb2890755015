/*
 * Maps a red packet consume type ID to its name in a plain Lombok @Data bean.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class RedPacketConsumeType {

    private Integer redPacketConsumeTypeID;

    private String redPacketConsumeTypeName;
}
