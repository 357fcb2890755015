/*
 * Lombok @Data bean for a printed inventory check header: check code, warehouse and status names,
 * and start and end dates.
 */
package com.pririno.bean.pdf;

import java.util.Date;

import lombok.Data;

@Data
public class CheckPDFHeader {

    private String invCheckCode;

    private String warehouseName;

    private String statusName;

    private Date startDate;

    private Date endDate;
}
