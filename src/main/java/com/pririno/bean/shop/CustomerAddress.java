/*
 * Lombok @Data bean for a customer's delivery address with country, state, city and district ids,
 * contact details and zipcode.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class CustomerAddress {

    private Date createdDate;

    private Integer customerAddressID;

    /**
     * All four region ids are Integer here, while OrderSaleSupport and OrderTracking keep state
     * and city ids as Strings.
     */
    private Integer countryID;

    private Integer stateID;

    private Integer cityID;

    private Integer districtID;

    private String createdBy;

    private String address1;

    private String consigneeName;

    private Integer customerID;

    private String tel;

    private String email;

    private String zipcode;
}
