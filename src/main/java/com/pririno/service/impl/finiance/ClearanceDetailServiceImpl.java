/*
 * Stores clearance detail lines and lists them by clearance ID through ClearanceDetailMapper.
 * Insert stamps the creator and the time, then returns the ID found on the bean after the save, or
 * -1 when none was set.
 */
package com.pririno.service.impl.finiance;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceDetail;
import com.pririno.dao.DaoSupport;
import com.pririno.service.finiance.ClearanceDetailService;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ClearanceDetailServiceImpl implements ClearanceDetailService {

	// 注入数据库操作类
	@Resource
	private DaoSupport dao;

	@Override
	public int insertClearanceDetail(SystemUser systemUser, ClearanceDetail clearanceDetail) throws Exception {
		// 设置添加信息
		clearanceDetail.setCreatedBy(systemUser.getSystemUserID().toString());
		clearanceDetail.setCreatedDate(new Date());
		
		dao.save("ClearanceDetailMapper.insertClearanceDetail", clearanceDetail);
		// saveClearanceDetail in ClearanceHeaderServiceImpl treats -1 as a failure and throws,
		// which stops the clearance.
		Integer clearanceDetailID = clearanceDetail.getClearanceDetailID();
		if (clearanceDetailID == null) {
			return -1;
		}
		return clearanceDetailID;
	}

	@Override
	public List<PageData> getClearanceDetailListByClearanceID(int clearanceID) throws Exception {
		// Returns the lines of one clearance as PageData rows, with no paging.
		return (List<PageData>) dao.findForList("ClearanceDetailMapper.getClearanceDetailListByClearanceID", clearanceID);
	}

}
