/*
 * One row of a product price export with last modification, SKU, product name, and the cost,
 * suggested and market prices.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductPriceExcel {

    private Date modifyDate;

    private String modifyBy;

    private String SKU;

    private String productName;

    private BigDecimal priceCost;

    private BigDecimal priceSuggest;

    private BigDecimal priceMarket;
}
