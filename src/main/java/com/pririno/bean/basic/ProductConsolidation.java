/*
 * Lombok data holder tying a consolidation name to a product ID, with its own ID and deleted flag.
 */
package com.pririno.bean.basic;

import lombok.Data;

@Data
public class ProductConsolidation {

    private String consolidationName;

    private Integer productID;

    private Integer productConsolidationID;

    private Boolean deleted;
}
