/*
 * Carries a product, a package type and a quantity tied to an order audit detail ID, as a Lombok
 * @Data bean.
 */
package com.pririno.bean.view;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CheckOutStorageDetail {

    private Integer productID;

    private Integer packageTypeID;

    private BigDecimal quantity;

    private Integer orderAuditDetailID;
}
