/*
 * Lombok @Data bean linking a customer id to opened and audited flags.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class Distributer {

    private Boolean opened;

    private Boolean audited;

    private Integer distributerID;

    private Integer customerID;
}
