/*
 * Holds one store's payment account name and number with audit fields, as a Lombok @Data bean.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class StorePayment {

    private Integer storePaymentID;

    private String createdBy;

    private Date createdDate;

    private String modifyBy;

    private Date modifyDate;

    private Integer storeID;

    private String accountName;

    private String accountNumber;
}
