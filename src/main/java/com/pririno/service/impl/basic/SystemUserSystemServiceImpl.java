/*
 * Creates and removes the link row between a system and a system user. Insert passes a HashMap
 * with both IDs, the creator, the current time and an empty remark. Delete passes a PageData keyed
 * by systemID and systemUserID. Both return the DAO result as an int. The access service treats an
 * insert result below zero, or a delete result of zero or less, as failure.
 */
package com.pririno.service.impl.basic;

import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SystemUserSystemService;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SystemUserSystemServiceImpl implements SystemUserSystemService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public int insertSystemUserSystemBySystemIDAndUserID(Integer systemID, Integer systemUserID, Integer adminSystemUserID)
			throws Exception {
		Map<String, Object> map = new HashMap<>();
		map.put("systemID", systemID);
		map.put("systemUserID", systemUserID);
		map.put("createBy", adminSystemUserID);
		map.put("createDate", new Date());
		map.put("remark", "");
		// The Integer cast is unboxed to int, so a null DAO result throws NullPointerException.
		return (Integer) dao.save("SystemUserSystemMapper.insertSystemUserSystemBySystemIDAndUserID", map);
	}

	@Override
	public int deleteSystemUserSystemBySystemIDAndUserID(Integer systemID, Integer systemUserID) throws Exception {
		PageData pd = new PageData();
		pd.put("systemID", systemID);
		pd.put("systemUserID", systemUserID);
		return (Integer) dao.delete("SystemUserSystemMapper.deleteSystemUserSystemBySystemIDAndUserID", pd);
	}

}
