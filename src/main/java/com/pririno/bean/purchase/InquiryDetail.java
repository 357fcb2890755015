/*
 * Lombok @Data bean for one inquiry line: product and package type ids, BigDecimal price, quantity
 * and amount, and creation and modification stamps.
 */
package com.pririno.bean.purchase;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

@Data
public class InquiryDetail {

    /**
     * The amount is stored separately from price and quantity; nothing in this class computes or
     * checks it.
     */
    private BigDecimal price;

    private BigDecimal quantity;

    private Date createdDate;

    private String createdBy;

    private Integer productID;

    private Integer packageTypeID;

    private Integer inquiryID;

    private Integer inquiryDetailID;

    private Date modifyDate;

    private String modifyBy;

    private BigDecimal amount;
}
