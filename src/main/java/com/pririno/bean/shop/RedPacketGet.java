/*
 * Records one customer's holding of a red packet, with a used flag, the date it was used and an
 * order ID, as a Lombok @Data bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class RedPacketGet {

    private Integer redPacketGetID;

    private Integer redPacketID;

    private Integer customerID;

    private Boolean used;

    private Date usedDate;

    private Integer orderID;
}
