/*
 * Records the zones a charge tariff applies to, through DaoSupport mapper statements. Inserts
 * return the generated ID or -1 and do no duplicate check of their own; checkChargeTariffZone is
 * the separate lookup for a matching zone. Updates and deletes stamp modifyDate, and deletes are
 * soft, setting the deleted flag and reusing the update statement.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ChargeTariffZone;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ChargeTariffZoneService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 
 * <b>功能说明: </b><br>
 * 费率区域接口实现
 */
@Service
public class ChargeTariffZoneServiceImpl implements ChargeTariffZoneService {

	@Resource
	private DaoSupport dao;

	@Override
	@DBLog(description = "新增费率区域")
	public int insertChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception {
		dao.save("ChargeTariffZoneMapper.insertChargeTariffZone", chargeTariffZone);
		// The new ID is read back from the bean after the save; null becomes -1.
		Integer tariffZoneID = chargeTariffZone.getChargeTariffZoneID();
		if (tariffZoneID == null) {
			return -1;
		}

		return tariffZoneID;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getChargeTariffZoneListByTariffID(Integer tariffID) throws Exception {
		return (List<PageData>) dao.findForList("ChargeTariffZoneMapper.getChargeTariffZoneListByTariffID", tariffID);
	}

	@Override
	public int checkChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception {
		// The whole bean is the query parameter; a matching row's ID comes back, or -1 when there
		// is none.
		Integer chargeTariffZoneID = (Integer) dao.findForObject("ChargeTariffZoneMapper.checkChargeTariffZone",
				chargeTariffZone);
		if (chargeTariffZoneID == null) {
			return -1;
		}
		return chargeTariffZoneID;
	}

	@Override
	public PageData getChargeTariffZone(Integer chargeTariffZoneID) throws Exception {
		return (PageData) dao.findForObject("ChargeTariffZoneMapper.getChargeTariffZone", chargeTariffZoneID);
	}

	@Override
	@DBLog(description = "修改费率区域")
	public int updateChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception {
		chargeTariffZone.setModifyDate(new Date());
		return (Integer) dao.update("ChargeTariffZoneMapper.updateChargeTariffZone", chargeTariffZone);
	}

	@Override
	@DBLog(description = "删除费率区域")
	public int deleteChargeTariffZone(ChargeTariffZone chargeTariffZone) throws Exception {
		chargeTariffZone.setModifyDate(new Date());
		// The row is kept; only the deleted flag and modifyDate change.
		chargeTariffZone.setDeleted(true);
		return (Integer) dao.update("ChargeTariffZoneMapper.updateChargeTariffZone", chargeTariffZone);
	}
}
