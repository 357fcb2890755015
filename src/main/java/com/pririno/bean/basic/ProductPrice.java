/*
 * Lombok @Data bean for a product's price per store and sales channel: BigDecimal market and sale
 * prices, an onSale flag and modification stamps.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductPrice {

    private Date modifyDate;

    private Integer productPriceID;

    private Integer productID;

    private Integer storeID;

    private Integer salesChannelID;

    private BigDecimal priceMarketStore;

    private BigDecimal priceSale;

    private String modifyBy;

    private Boolean onSale;
}
