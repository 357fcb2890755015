/*
 * Lombok @Data bean for one printed check-in line: SKU, product and package type names, lot
 * number, and BigDecimal quantity and price.
 */
package com.pririno.bean.pdf;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CheckInDetail {

    private String SKU;

    private String productName;

    private String packageTypeName;

    private String lotNumber;

    private BigDecimal quantity;

    private BigDecimal price;
}
