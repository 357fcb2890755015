/*
 * One row of a product-store export with SKU, product and store IDs, audit fields, an authorized
 * flag and two commission figures.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductStoreExcel {

    private String SKU;

    private Integer productID;

    /**
     * storeID is a String here, although productID is an Integer.
     */
    private String storeID;

    private Date modifyDate;

    private Date createdDate;

    private String modifyBy;

    private String createdBy;

    private String productName;

    private Boolean authorized;

    private BigDecimal commissionRecommend;

    private BigDecimal commissionSale;
}
