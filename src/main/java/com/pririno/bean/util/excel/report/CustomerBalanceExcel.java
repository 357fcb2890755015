/*
 * One row of a customer balance export: nickname, store name, balance and balanceExp, as a Lombok
 * @Data bean.
 */
package com.pririno.bean.util.excel.report;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class CustomerBalanceExcel {

    private String nickName;

    private String storeName;

    private BigDecimal balance;

    private Integer balanceExp;
}
