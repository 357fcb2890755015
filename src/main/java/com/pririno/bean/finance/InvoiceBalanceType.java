/*
 * Lombok @Data bean pairing a balance type id with its name.
 */
package com.pririno.bean.finance;

import lombok.Data;

@Data
public class InvoiceBalanceType {

    private Integer balanceTypeID;

    private String balanceTypeName;
}
