/*
 * Lombok @Data bean for one printed check-out line: SKU, product and package type names, and
 * BigDecimal quantity and price.
 */
package com.pririno.bean.pdf;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CheckOutDetail {

    private String SKU;

    private String productName;

    private String packageTypeName;

    private BigDecimal quantity;

    private BigDecimal price;
}
