/*
 * Holds a store's country, state and city IDs, its address and its contact phone, with audit
 * fields, as a Lombok @Data bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class StoreSetting {

    private Integer storeSettingID;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Integer storeID;

    private Integer countryID;

    private Integer stateID;

    private Integer cityID;

    private String address;

    private String contactPhone;
}
