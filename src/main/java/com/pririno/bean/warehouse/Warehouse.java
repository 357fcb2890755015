/*
 * Holds a warehouse's code, name, status, country, state and city IDs, and a deleted flag, with no
 * audit fields.
 */
package com.pririno.bean.warehouse;

import lombok.Data;

@Data
public class Warehouse {

    private Integer warehouseID;

    private Integer statusID;

    private Integer cityID;

    private Integer stateID;

    private Integer countryID;

    private String warehouseCode;

    private String warehouseName;

    private Boolean deleted;
}
