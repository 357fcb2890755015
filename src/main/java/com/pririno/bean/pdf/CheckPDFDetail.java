/*
 * Lombok @Data bean for one printed inventory check line: SKU, name, lot, and BigDecimal actual,
 * checked and damaged-checked quantities.
 */
package com.pririno.bean.pdf;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CheckPDFDetail {

    private String SKU;

    private String productName;

    private String lotNumber;

    private BigDecimal quantityActual;

    private BigDecimal quantityCheck;

    private BigDecimal quantityDamagedCheck;
}
