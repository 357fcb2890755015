/*
 * Lombok @Data bean for one row of a tariff, keyed by tariffID, holding a BigDecimal weightUpto
 * and its BigDecimal charge.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class ChargeTariffDetail {

    private Integer tariffDetailID;

    private Boolean deleted;

    private Integer tariffID;

    private BigDecimal weightUpto;

    private BigDecimal charge;
}
