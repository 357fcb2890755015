/*
 * Lombok @Data bean for a printed check-in header: storage and purchase codes, warehouse and
 * status names, and check date.
 */
package com.pririno.bean.pdf;

import java.util.Date;

import lombok.Data;

@Data
public class CheckInHeader {

    private String storageCode;

    private String warehouseName;

    private String purchaseCode;

    private String statusName;

    private Date checkDate;
}
