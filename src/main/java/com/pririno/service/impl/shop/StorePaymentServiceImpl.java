/*
 * Reads and writes a store's payment settings through DaoSupport, keyed by store ID. Inserts and
 * updates carry a DBLog description and return an int: the new row ID after an insert, or the
 * value the update call returns.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.StorePayment;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.StorePaymentService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StorePaymentServiceImpl implements StorePaymentService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public PageData getStorePaymentByStoreID(Integer storeID) throws Exception {
		return (PageData) dao.findForObject("StorePaymentMapper.getStorePaymentByStoreID", storeID);
	}
	
	@DBLog(description = "新增商城支付设置")
	@Override
	public int insertStorePayment(StorePayment storePayment) throws Exception {
		// The new ID is read back from the bean after save, so the insert statement must set
		// storePaymentID on it. If it stays null, the method returns -1.
		dao.save("StorePaymentMapper.insertStorePayment", storePayment);
		Integer storePaymentID = storePayment.getStorePaymentID();
		if(storePaymentID == null) return -1;
		return storePaymentID;
	}
	
	@DBLog(description = "修改商城支付设置")
	@Override
	public int updateStorePayment(StorePayment storePayment) throws Exception {
		return (Integer) dao.update("StorePaymentMapper.updateStorePayment", storePayment);
	}

}
