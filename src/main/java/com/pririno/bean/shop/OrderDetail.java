/*
 * Lombok @Data bean for one order line: product, brand and package type ids, name, BigDecimal
 * quantity, sale price, amount and quantity left, and a gift flag.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class OrderDetail {

    private Integer productID;

    /**
     * The lowercase name gives Lombok accessors getSku and setSku, not getSKU as on Product and
     * the PDF beans.
     */
    private String sku;

    private String productName;

    private Integer brandID;

    private Integer packageTypeID;

    private BigDecimal quantity;

    private BigDecimal priceSale;

    private BigDecimal amount;

    /**
     * gift is a Boolean object, so it can be null as well as true or false.
     */
    private Boolean gift;

    private Integer orderDetailID;

    private BigDecimal quantityLeft;

    private Integer orderID;
}
