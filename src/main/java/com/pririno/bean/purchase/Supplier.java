/*
 * Lombok @Data bean for a supplier; Example sets only supplierName before inserting it.
 */
package com.pririno.bean.purchase;

import lombok.Data;

@Data
public class Supplier {

    private String supplierName;

    private String supplierCode;

    private Integer supplierID;

    private Boolean deleted;
}
