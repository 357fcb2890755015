/*
 * Lombok @Data bean for a coin transaction of a customer: type id and an Integer amount.
 */
package com.pririno.bean.shop;

import lombok.Data;

@Data
public class CustomerCoin {

    private Integer customerCoinID;

    private Integer customerID;

    private Integer transactionTypeID;

    private Integer transactionAmount;
}
