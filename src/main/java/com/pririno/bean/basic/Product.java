/*
 * Lombok @Data bean for a product: name, SKU, barcode, BigDecimal virtual stock and three
 * BigDecimal prices, a published flag, and Integer ids for package type, brand, manufacturer and
 * shipper.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class Product {

    private Integer productID;

    private BigDecimal stockVirtual;

    private String productName;

    /**
     * Because the field is all capitals, Lombok generates getSKU and setSKU, unlike the lowercase
     * sku in OrderDetail, which gets getSku.
     */
    private String SKU;

    private String barcode;

    private String createdBy;

    private String modifyBy;

    private BigDecimal priceCost;

    private BigDecimal priceSuggest;

    private BigDecimal priceMarket;

    private Boolean published;

    private Date modifyDate;

    private Integer packageTypeID;

    private Integer brandID;

    private Integer manufacturerID;

    private Integer shipperID;
}
