/*
 * One row of a commission order export that holds every column as a String, including three amount
 * and nickname pairs.
 */
package com.pririno.bean.util.excel.report;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CommissionOrderExcel {

    private String salesChannelName;

    private String orderNumber;

    private String nickName;

    private String trackingDate;

    private String payAmountActual;

    private String orderStatus;

    private String amount1;

    private String nickName1;

    private String amount2;

    private String nickName2;

    private String amount3;

    private String nickName3;

    private String commissionName;

    private String commissionStatus;
}
