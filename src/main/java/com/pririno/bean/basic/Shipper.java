/*
 * Lombok @Data bean for a shipper; Example sets only shipperName before inserting it.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class Shipper {

    private String shipperName;

    private String shipperCode;

    private Integer shipperID;

    private Boolean deleted;
}
