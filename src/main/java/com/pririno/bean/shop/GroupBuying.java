/*
 * Lombok @Data bean for a group-buying campaign: name, store id, BigDecimal price, start and end
 * dates, status, audit stamps and a deleted flag.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class GroupBuying {

    private Date createdDate;

    private Date modifyDate;

    private Boolean deleted;

    /**
     * Two counts are kept side by side, virtualPersonCount and personCount; nothing here relates
     * one to the other.
     */
    private Integer virtualPersonCount;

    private Date startDate;

    private Date endDate;

    /**
     * statusID is a String in this bean, unlike the Integer status ids in most others.
     */
    private String statusID;

    private Integer groupBuyingID;

    private String createdBy;

    private String modifyBy;

    private String groupBuyingName;

    private Integer storeID;

    private BigDecimal groupBuyingPrice;

    private Integer personCount;
}
