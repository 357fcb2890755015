/*
 * Declares tariff ID lookups by name and by code, a paged listing, and insert, update and delete.
 * getChargeTariff returns a ChargeTariff bean, whereas the attribute and brand services return
 * PageData from their fetch methods.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ChargeTariff;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ChargeTariffService {
    int getTariffIDByName(String tariffName) throws Exception;

    int insertChargeTariff(ChargeTariff chargeTariff) throws Exception;

    int getChargeTariffIDByCode(String tariffCode) throws Exception;

    List<PageData> getChargeTariffListPage(Page p) throws Exception;

    int deleteChargeTariff(ChargeTariff chargeTariff) throws Exception;

    ChargeTariff getChargeTariff(Integer tariffID) throws Exception;

    int updateChargeTariff(ChargeTariff chargeTariff) throws Exception;
}
