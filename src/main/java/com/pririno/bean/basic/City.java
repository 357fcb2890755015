/*
 * Lombok @Data bean for a city: name, code, its own id and the state and country ids it carries.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class City {

    private String cityName;

    private Integer cityID;

    private String cityCode;

    private Integer stateID;

    private Integer countryID;
}
