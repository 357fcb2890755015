/*
 * Lombok @Data bean pairing an invoice type id with its name.
 */
package com.pririno.bean.finance;

import lombok.Data;

@Data
public class InvoiceType {

    private Integer invoiceTypeID;

    private String invoiceTypeName;
}
