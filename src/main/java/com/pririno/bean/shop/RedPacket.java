/*
 * Defines a store's red packet with type and consume type IDs, an amount, a minimum consume and a
 * validity window, plus audit fields and a deleted flag, as a Lombok @Data bean.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class RedPacket {

    private Integer redPacketID;

    private Integer storeID;

    private String redPacketName;

    private Integer redPacketTypeID;

    private Integer redPacketConsumeTypeID;

    /**
     * No defaults are assigned, so amount and minConsume stay null until set.
     */
    private BigDecimal amount;

    private BigDecimal minConsume;

    private Date startDate;

    private Date endDate;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Boolean deleted;
}
