/*
 * Lombok @Data bean for one line of a product consolidation: product id, package type id and
 * BigDecimal quantity, with its own id and audit stamps.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductConsolidationDetail {

    private Integer productConsolidationID;

    private Date createdDate;

    private Integer productID;

    private BigDecimal quantity;

    private Integer packageTypeID;

    private Date modifyDate;

    private String createdBy;

    private String modifyBy;

    private Integer productConsolidationDetailID;
}
