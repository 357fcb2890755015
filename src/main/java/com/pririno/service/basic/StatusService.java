/*
 * Declares read-only status lists for spinners, each returning PageData rows. Every dedicated list
 * is parameterless and serves one kind of status, while getStatusForSpinner takes the kind as a
 * String.
 */
package com.pririno.service.basic;

import com.pririno.util.PageData;

import java.util.List;

public interface StatusService {
    List<PageData> getOrderStatusForSpinner() throws Exception;

    List<PageData> getOrderPaymentStatusForSpinner() throws Exception;

    List<PageData> getDeliveryStatusForSpinner() throws Exception;

    List<PageData> getNoticeStatusForSpinner() throws Exception;

    List<PageData> getStatusForSpinner(String type) throws Exception;

    List<PageData> getCommonStatusForSpinner() throws Exception;

    // 获取接入方式
    List<PageData> getAccessModeStatusForSpinner() throws Exception;

    List<PageData> getOrderTroubleStatusForSpinner() throws Exception;

    List<PageData> getCommissionStatusForSpinner() throws Exception;

    List<PageData> getChargeTariffStatusStatusForSpinner() throws Exception;

    List<PageData> getOrderSaleSupportStatusForSpinner() throws Exception;

    List<PageData> getInvoiceStatusForSpinner() throws Exception;

}
