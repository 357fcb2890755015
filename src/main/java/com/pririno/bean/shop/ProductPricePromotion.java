/*
 * Holds a product's promotional pricing for a store and sales channel, with the promotion's start
 * and end dates, market and sale prices and two commission figures, as a Lombok @Data bean.
 */
package com.pririno.bean.shop;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class ProductPricePromotion {

    /**
     * These BigDecimal fields take part in the generated equals, which also compares scale, so 1.0
     * and 1.00 make two beans unequal.
     */
    private BigDecimal priceSale;

    private Date createdDate;

    private Integer promotionID;

    private Date startDate;

    private Date endDate;

    private Integer productID;

    private Integer storeID;

    private Integer salesChannelID;

    private BigDecimal priceMarketStore;

    private Integer productPriceID;

    private BigDecimal commissionRecommend;

    private BigDecimal commissionSale;

    private Integer productStoreID;

    private BigDecimal pricePromotion;

    private String createdBy;
}
