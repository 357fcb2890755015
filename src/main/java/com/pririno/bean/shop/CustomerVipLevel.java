/*
 * Lombok @Data bean for a VIP level of a store id: name, code, id and deleted flag, matching
 * CustomerLevel field for field.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class CustomerVipLevel {

    private String vipLevelName;

    private String vipLevelCode;

    private Integer customerVipLevelID;

    private Boolean deleted;

    private Integer storeID;
}
