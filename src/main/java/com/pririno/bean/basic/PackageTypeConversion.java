/*
 * Lombok @Data bean for a per-product conversion between two package type ids, with a BigDecimal
 * quantity and a deleted flag.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class PackageTypeConversion {

    private Integer productID;

    /**
     * The two package type ids are kept as separate numbered fields; their roles come only from
     * the code that reads them.
     */
    private Integer packageTypeID2;

    private Integer packageTypeID1;

    private Integer conversionID;

    private BigDecimal quantity;

    private Boolean deleted;
}
