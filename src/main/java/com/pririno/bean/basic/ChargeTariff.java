/*
 * Lombok @Data bean for a charge tariff: name, code, modify date, deleted flag, and Integer ids
 * for charge type, order mode and status.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ChargeTariff {

    private String tariffName;

    private String tariffCode;

    private Integer tariffID;

    private Date modifyDate;

    private Boolean deleted;

    private Integer chargeTypeID;

    private Integer chargeOrderModeID;

    private Integer statusID;
}
