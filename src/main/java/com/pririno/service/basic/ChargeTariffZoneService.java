/*
 * Declares the charge tariff zone operations: insert, list the zones of one tariff, check, fetch
 * one, update and delete. Single rows and lists come back as PageData maps, while the write and
 * check methods return an int.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ChargeTariffZone;
import com.pririno.util.PageData;

import java.util.List;

public interface ChargeTariffZoneService {
    int insertChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception;

    List<PageData> getChargeTariffZoneListByTariffID(Integer tariffID) throws Exception;

    int checkChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception;

    PageData getChargeTariffZone(Integer chargeTariffZoneID) throws Exception;

    int updateChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception;

    int deleteChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception;
}
