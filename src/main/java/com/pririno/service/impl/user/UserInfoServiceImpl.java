/*
 * Manages UserInfo rows through DaoSupport: insert by name, delete by ID, rename by ID, and
 * lookups of one row, all rows or a page of rows. The three writes carry DBLog descriptions and
 * turn the count from the DAO into a boolean, which is true only when that count is above 0.
 */
package com.pririno.service.impl.user;

import com.pririno.dao.DaoSupport;
import com.pririno.service.user.UserInfoService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** 
 * 会员 接口实现层 UserInfoServiceImpl
 */
@Service
public class UserInfoServiceImpl implements UserInfoService {
	
	@Resource
	private DaoSupport dao;
	
	@DBLog(description = "添加UserInfo")
	@Override
	public boolean insertUserInfo(String name) throws Exception {
		Integer count = (Integer) dao.save("UserInfoMapper.insertUserInfo", name);
		if(count > 0)
			return true;
		else
			return false;
	}

	@Override
	public List<PageData> getAllUserInfo() throws Exception {
		return (List<PageData>) dao.findForList("UserInfoMapper.getAllUser", null);
	}

	@DBLog(description = "删除UserInfo")
	@Override
	public boolean deleteUserInfo(int id) throws Exception {
		Integer count = (Integer) dao.delete("UserInfoMapper.deleteUser", id);
		if(count > 0)
			return true;
		else
			return false;
	}

	@DBLog(description = "修改UserInfo")
	@Override
	public boolean updateUserInfo(int id, String name) throws Exception {
		// Update parameters travel as a PageData map with the keys id and name.
		PageData pd = new PageData();
		pd.put("id", id);
		pd.put("name", name);
		Integer count = (Integer) dao.update("UserInfoMapper.updateUser", pd);
		if(count > 0)
			return true;
		else
			return false;
	}

	@Override
	public PageData getUserInfoByID(int id) throws Exception {
		return (PageData) dao.findForObject("UserInfoMapper.getUserInfoByID", id);
	}

	@Override
	public List<PageData> getUserInfoListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("UserInfoMapper.getUserInfoListPage", p);
	}

	@Override
	public boolean checkUserName(String username) throws Exception {
		// A count of 0 returns true and any positive count returns false, so true means the query
		// matched nothing for the username.
		Integer i = (Integer) dao.findForObject("UserInfoMapper.checkUserName", username);
		if(i > 0)
			return false;
		else
			return true;
	}
	
	
}
