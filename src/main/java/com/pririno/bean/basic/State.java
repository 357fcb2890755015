/*
 * Lombok data holder for a state's name, code and ID, tied to a country ID.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class State {

    private String stateName;

    private Integer stateID;

    private String stateCode;

    private Integer countryID;
}
