/*
 * Looks up a store's settings row or its address row by store ID. It also inserts or updates a
 * StoreSetting bean through DaoSupport, and each write is tagged with a DBLog description.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.StoreSetting;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.StoreSettingService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 商城设置后台实现类
 */
@Service
public class StoreSettingServiceImpl implements StoreSettingService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public PageData getStoreSettingByStoreID(Integer storeID) throws Exception {
		return (PageData) dao.findForObject("StoreSettingMapper.getStoreSettingByStoreID", storeID);
	}
	
	@Override
	public PageData getStoreAddressByStoreID(Integer storeID) throws Exception {
		return (PageData) dao.findForObject("StoreSettingMapper.getStoreAddressByStoreID", storeID);
	}
	
	@DBLog(description = "新增商城设置")
	@Override
	public int insertStoreSetting(StoreSetting storeSetting) throws Exception {
		// The generated ID is taken from storeSetting after save. When the insert leaves it null,
		// the caller gets -1 instead of an ID.
		dao.save("StoreSettingMapper.insertStoreSetting", storeSetting);
		Integer storeSettingID = storeSetting.getStoreSettingID();
		if(storeSettingID == null) return -1;
		return storeSettingID;
	}
	
	@DBLog(description = "修改商城设置")
	@Override
	public int updateStoreSetting(StoreSetting storeSetting) throws Exception {
		// The cast expects dao.update to return an Integer, which is passed straight back as the
		// result.
		return (Integer) dao.update("StoreSettingMapper.updateStoreSetting", storeSetting);
	}

}
