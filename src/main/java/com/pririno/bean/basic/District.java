/*
 * Lombok @Data bean for a district with name, code, id, a city id and a deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class District {

    private String districtName;

    private Integer districtID;

    private Boolean deleted;

    private String districtCode;

    private Integer cityID;
}
