/*
 * Lombok @Data bean holding an identity id, a Boolean verified flag and modification stamps.
 */
package com.pririno.bean.shop;

import java.util.Date;

import lombok.Data;

@Data
public class CustomerIdentity {

    private Date modifyDate;

    private String modifyBy;

    private Integer customerIdentityID;

    private Boolean verified;
}
