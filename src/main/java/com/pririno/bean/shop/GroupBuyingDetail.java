/*
 * Lombok @Data bean placing a product id in a group-buying campaign id, with remark, audit stamps
 * and deleted flag.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class GroupBuyingDetail {

    private Date createdDate;

    private String remark;

    private Boolean deleted;

    private Integer productID;

    private String createdBy;

    private Date modifyDate;

    private String modifyBy;

    private Integer groupBuyingID;
}
