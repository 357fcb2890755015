/*
 * Lombok @Data bean for a customer level of a store id: name, code, id and deleted flag.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class CustomerLevel {

    private String levelName;

    private String levelCode;

    private Integer customerLevelID;

    private Boolean deleted;

    private Integer storeID;
}
