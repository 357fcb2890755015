/*
 * Lombok @Data bean for a printed check-out header: storage code, warehouse and status names,
 * check date and remark.
 */
package com.pririno.bean.pdf;

import java.util.Date;

import lombok.Data;

@Data
public class CheckOutHeader {

    private String storageCode;

    private String warehouseName;

    private String statusName;

    private Date checkDate;

    private String remark;
}
