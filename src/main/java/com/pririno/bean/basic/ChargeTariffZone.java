/*
 * Lombok @Data bean tying a tariffID to a country id and a state id, with modify date and deleted
 * flag.
 */
package com.pririno.bean.basic;

import java.util.Date;

import lombok.Data;

@Data
public class ChargeTariffZone {

    private Integer chargeTariffZoneID;

    private Date modifyDate;

    private Boolean deleted;

    private Integer tariffID;

    private Integer countryID;

    private Integer stateID;
}
