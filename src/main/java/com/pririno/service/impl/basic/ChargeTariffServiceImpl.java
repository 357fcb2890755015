/*
 * Manages charge tariffs: name lookups, paged listing, and insert, update and soft delete through
 * DaoSupport. Inserts are refused with -1 when the name already exists. Otherwise they get a
 * unique code with prefix "CD" from RandomCode, which is given getChargeTariffIDByCode as its
 * lookup. Updates and deletes stamp modifyDate here rather than relying on the caller.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ChargeTariff;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ChargeTariffService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 
 * <b>功能说明: </b><br>
 * 费率接口实现
 */
@Service
public class ChargeTariffServiceImpl implements ChargeTariffService {

	@Resource
	private DaoSupport dao;

	@Override
	public int getTariffIDByName(String tariffName) throws Exception {
		// Empty or null names and names with no match both return -1; only a positive result means
		// the name is in use.
		if (StringUtils.isEmpty(tariffName)) {
			return -1;
		}
		Integer id = (Integer) dao.findForObject("ChargeTariffMapper.getTariffIDByNameInAll", tariffName);
		if (id == null) {
			return -1;
		}
		return id;
	}

	@Override
	@DBLog(description = "新增费率设置")
	public int insertChargeTariff(ChargeTariff chargeTariff) throws Exception {
		int id = getTariffIDByName(chargeTariff.getTariffName());
		if (id > 0) {
			return -1;
		}

		String tariffCode = RandomCode.generateNoRepeatCode("CD", this::getChargeTariffIDByCode);
		// The code is set before the save so that the insert statement stores it.
		chargeTariff.setTariffCode(tariffCode);

		dao.save("ChargeTariffMapper.insertChargeTariff", chargeTariff);
		// The new ID is read back from the bean after the save; -1 covers both a duplicate name
		// and an insert that left the ID unset.
		Integer tariffID = chargeTariff.getTariffID();
		if (tariffID == null) {
			return -1;
		}
		return tariffID;
	}

	@Override
	public int getChargeTariffIDByCode(String tariffCode) throws Exception {
		if (StringUtils.isEmpty(tariffCode)) {
			return -1;
		}
		Integer id = (Integer) dao.findForObject("ChargeTariffMapper.getTariffIDByCodeInAll", tariffCode);

		if (id == null) {
			return -1;
		}
		return id;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getChargeTariffListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("ChargeTariffMapper.getChargeTariffListPage", p);
	}

	@Override
	@DBLog(description = "删除费率设置")
	public int deleteChargeTariff(ChargeTariff chargeTariff) throws Exception {
		chargeTariff.setModifyDate(new Date());
		// This is a soft delete: the deleted flag goes through the same update statement as an
		// edit.
		chargeTariff.setDeleted(true);
		return (Integer) dao.update("ChargeTariffMapper.updateChargeTariff", chargeTariff);
	}

	@Override
	public ChargeTariff getChargeTariff(Integer tariffID) throws Exception {
		return (ChargeTariff) dao.findForObject("ChargeTariffMapper.getChargeTariffByID", tariffID);
	}

	@Override
	@DBLog(description = "修改费率设置")
	public int updateChargeTariff(ChargeTariff chargeTariff) throws Exception {
		chargeTariff.setModifyDate(new Date());
		return (Integer) dao.update("ChargeTariffMapper.updateChargeTariff", chargeTariff);
	}
}
