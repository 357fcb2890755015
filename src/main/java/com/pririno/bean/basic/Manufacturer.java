/*
 * Lombok data holder for a manufacturer's code, ID and name.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class Manufacturer {

    private String manufacturerCode;

    private Integer manufacturerID;

    private String manufacturerName;
}
