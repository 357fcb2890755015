/*
 * Declares insert, fetch, update and delete for tariff detail rows, plus a listing by tariff ID.
 * checkChargeTariffDetailWeightUpto returns an int for a given detail.
 * getChargeTariffDetailHeaviest returns a ChargeTariffDetail bean rather than PageData.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ChargeTariffDetail;
import com.pririno.util.PageData;

import java.util.List;

public interface ChargeTariffDetailService {
    int insertChargeTariffDetail(ChargeTariffDetail chargeTariffDetail) throws Exception;

    List<PageData> getChargeTariffDetailListByTariffID(Integer tariffID) throws Exception;

    PageData getChargeTariffDetail(Integer tariffDetailID) throws Exception;

    int updateChargeTariffDetail(ChargeTariffDetail chargeTariffDetail) throws Exception;

    int deleteChargeTariffDetail(ChargeTariffDetail chargeTariffDetail) throws Exception;

    int checkChargeTariffDetailWeightUpto(ChargeTariffDetail chargeTariffDetail) throws Exception;

    ChargeTariffDetail getChargeTariffDetailHeaviest(Integer tariffID) throws Exception;
}
