/*
 * Lombok @Data bean for a commission setting per category, store and commission type, holding
 * three BigDecimal level percentages.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CommissionConfig {

    private BigDecimal percentageLevel1;

    private BigDecimal percentageLevel2;

    private BigDecimal percentageLevel3;

    private Integer commissionConfigID;

    private Integer categoryID;

    private Integer storeID;

    private Integer commissionTypeID;
}
