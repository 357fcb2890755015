/*
 * Stores and reads the detail rows of a charge tariff through DaoSupport mapper statements.
 * Inserts return the generated ID or -1. Deletes are soft: they reuse the update statement with
 * the deleted flag set. Lookups return the mapper rows directly.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.ChargeTariffDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ChargeTariffDetailService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 
 * <b>功能说明: </b><br>
 * 费率详情接口实现
 */
@Service
public class ChargeTariffDetailServiceImpl implements ChargeTariffDetailService {

	@Resource
	private DaoSupport dao;

	@Override
	@DBLog(description = "新增费率详情")
	public int insertChargeTariffDetail(ChargeTariffDetail chargeTariffDetail) throws Exception {
		dao.save("ChargeTariffDetailMapper.insertChargeTariffDetail", chargeTariffDetail);
		// The ID is read back from the bean after the save; -1 means the insert did not fill it.
		Integer tariffDetailID = chargeTariffDetail.getTariffDetailID();
		if (tariffDetailID == null) {
			return -1;
		}
		return tariffDetailID;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getChargeTariffDetailListByTariffID(Integer tariffID) throws Exception {
		return (List<PageData>) dao.findForList("ChargeTariffDetailMapper.getChargeTariffDetailListByTariffID",
				tariffID);
	}

	@Override
	public PageData getChargeTariffDetail(Integer tariffDetailID) throws Exception {
		return (PageData) dao.findForObject("ChargeTariffDetailMapper.getChargeTariffDetail", tariffDetailID);
	}

	@Override
	@DBLog(description = "修改费率详情")
	public int updateChargeTariffDetail(ChargeTariffDetail chargeTariffDetail) throws Exception {
		return (Integer) dao.update("ChargeTariffDetailMapper.updateChargeTariffDetail", chargeTariffDetail);
	}

	@Override
	@DBLog(description = "删除费率详情")
	public int deleteChargeTariffDetail(ChargeTariffDetail chargeTariffDetail) throws Exception {
		// Deletion only sets the deleted flag; the row stays and is written through
		// updateChargeTariffDetail like any edit.
		chargeTariffDetail.setDeleted(true);
		return (Integer) dao.update("ChargeTariffDetailMapper.updateChargeTariffDetail", chargeTariffDetail);
	}

	@Override
	public int checkChargeTariffDetailWeightUpto(ChargeTariffDetail chargeTariffDetail) throws Exception {
		// The whole bean is the query parameter; a match yields that row's ID, and no match gives
		// -1.
		Integer id = (Integer) dao
				.findForObject("ChargeTariffDetailMapper.checkChargeTariffDetailWeightUpto", chargeTariffDetail);
		if (id == null) {
			return -1;
		}
		return id;
	}

    @Override
    public ChargeTariffDetail getChargeTariffDetailHeaviest(Integer tariffID) throws Exception {
        // The mapper's result is returned as is, so the caller gets null when the tariff has no
        // matching detail.
        return (ChargeTariffDetail) dao.findForObject("ChargeTariffDetailMapper.getChargeTariffDetailHeaviest",
                tariffID);
    }

}
