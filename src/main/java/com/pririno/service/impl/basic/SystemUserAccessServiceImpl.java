/*
 * Brings one user's menu-access rows for one system in line with a comma-separated list of
 * selected menu IDs, and also updates the user's store, warehouse and user-system link.
 * updateSystemUserAuthority loads the stored accesses through SystemMenuService. It then deletes
 * those whose menu is no longer selected and inserts newly selected ones through the two batch
 * helpers on DaoSupport. It returns -1 as soon as a step reports failure, 0 when nothing was
 * selected and nothing was stored, 1 after a first grant, and otherwise the user ID.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SystemMenu;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.basic.SystemUserAccess;
import com.pririno.bean.view.SystemUserAuthority;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SystemMenuService;
import com.pririno.service.basic.SystemUserAccessService;
import com.pririno.service.shop.SystemUserService;
import com.pririno.service.basic.SystemUserSystemService;
import com.pririno.util.PageData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SystemUserAccessServiceImpl implements SystemUserAccessService {
	
	@Resource
	private DaoSupport dao;
	@Resource
	private SystemUserSystemService systemUserSystemService;
	@Resource
	private SystemUserService systemUserService;
	@Resource
	private SystemMenuService systemMenuService;
	
	
	
	@Override
	public Integer updateSystemUserAuthority(SystemUserAuthority systemUserAuthority, SystemUser adminUser) throws Exception {
		//根据操作员ID和系统ID获取权限
		List<SystemMenu> sms = systemMenuService.getSystemMenuBySystemIDAndSystemUserID(systemUserAuthority.getSystemID(), systemUserAuthority.getSystemUserID());
		
		//判断门店ID是否为空，且权限选中有勾选
		if(systemUserAuthority.getStoreID()!=null && (!systemUserAuthority.getSelectIDs().equals("") || sms.size()!=0)){
			//更新所属门店
			Integer userID = systemUserService.updateSystemUserStoreByStoreIDAndUserID(systemUserAuthority.getStoreID(), systemUserAuthority.getSystemUserID());
			// A null or negative result from the store update counts as failure.
			if(userID==null || userID<0){
				return -1;
			}
		}
		// Same guard as the store update: a warehouse is only set when something is selected or
		// already stored.
		if(systemUserAuthority.getWarehouseID()!=null && (!systemUserAuthority.getSelectIDs().equals("") || sms.size()!=0)){
			Integer userID = systemUserService.updateSystemUserWarehouseByWarehouseIDAndUserID(systemUserAuthority.getWarehouseID(), systemUserAuthority.getSystemUserID());
			if(userID==null || userID<0){
				return -1;
			}
		}
		// accesses collects rows to insert; systemUserAccessesIDs collects access-row IDs, not
		// menu IDs, to delete.
		List<SystemUserAccess> accesses = new ArrayList<>();
		List<Integer> systemUserAccessesIDs = new ArrayList<>();
		//判断权限是否选中
		if(systemUserAuthority.getSelectIDs().equals("")){
			//判断权限是否为空
			if(sms.size() == 0){
				// Nothing is selected and nothing is stored, so no rows are touched.
				return 0;
			}
			for (SystemMenu sm : sms) {
				systemUserAccessesIDs.add(sm.getSystemUserAccessID());
			}
			//权限选中为空后台为有权限，则删除全部权限
			if(batchDeleteSystemUserAccessByID(systemUserAccessesIDs)<=0){
				return -1;
			}
			//删除系统和用户之间的关系
			if(systemUserAccessesIDs.size()==sms.size() && systemUserSystemService.deleteSystemUserSystemBySystemIDAndUserID(systemUserAuthority.getSystemID(), systemUserAuthority.getSystemUserID())<=0){
				return -1;
			}
		}
		if(!systemUserAuthority.getSelectIDs().equals("")){
			// Each piece must parse as an Integer, or Integer.valueOf throws
			// NumberFormatException.
			String[] selectArray = systemUserAuthority.getSelectIDs().split(",");
			//后台权限为空
			if(sms.size() == 0){
				//新建权限数组
				for (int i=0; i<selectArray.length; i++) {
					if(Integer.valueOf(selectArray[i])==0)continue;
					SystemUserAccess access = new SystemUserAccess();
					access.setCreatedBy(adminUser.getSystemUserID().toString());
					access.setCreatedDate(new Date());
					access.setRemark("");
					access.setSystemMenuId(Integer.valueOf(selectArray[i]));
					access.setUserId(systemUserAuthority.getSystemUserID());
					accesses.add(access);
				}
				//添加系统用户关系
				if(systemUserSystemService.insertSystemUserSystemBySystemIDAndUserID(systemUserAuthority.getSystemID(), systemUserAuthority.getSystemUserID(), adminUser.getSystemUserID())<0){
					return -1;
				}
				//新建权限关系
				if(batchInsertSystemUserAccesses(accesses)<=0){
					return -1;
				}
				return 1;
			}
			//非权限为空状态
			List<String> list = Arrays.asList(selectArray);
			//找出需要删除的菜单
			for (SystemMenu sm : sms) {
				// Example: stored menus 3 and 5 with selection "5,9" queue the access row for 3
				// for deletion; 9 is inserted below and 5 stays.
				if(!list.contains(sm.getSystemMenuID().toString())){
					systemUserAccessesIDs.add(sm.getSystemUserAccessID());
				}
			}
			//找出需要新建的菜单
			List<Integer> oldSystemUserAccessesIDs = new ArrayList<>();
			// Holds stored menu IDs, compared as Integers with each selected value.
			for (SystemMenu sm : sms) {
				oldSystemUserAccessesIDs.add(sm.getSystemMenuID());
			}
			for (int i=0; i<selectArray.length; i++) {
				if(!oldSystemUserAccessesIDs.contains(Integer.valueOf(selectArray[i])) && (Integer.valueOf(selectArray[i])!=0)){
					SystemUserAccess access = new SystemUserAccess();
					access.setCreatedBy(adminUser.getSystemUserID().toString());
					access.setCreatedDate(new Date());
					access.setRemark("");
					access.setSystemMenuId(Integer.valueOf(selectArray[i]));
					access.setUserId(systemUserAuthority.getSystemUserID());
					accesses.add(access);
				}
			}
			//批量删除取消勾选的权限
			if(systemUserAccessesIDs.size()>0 && batchDeleteSystemUserAccessByID(systemUserAccessesIDs)<=0){
				return -1;
			}
			//批量添加权限
			if(accesses.size()>0 && batchInsertSystemUserAccesses(accesses)<=0){
				return -1;
			}
		}
		return systemUserAuthority.getSystemUserID();
	}
	
	public int batchDeleteSystemUserAccessByID(List<Integer> systemUserAccessess)
			throws Exception {
		// The Integer result is unboxed to int, so a null from the DAO throws
		// NullPointerException.
		return (Integer) dao.batchDelete("SystemUserAccessMapper.batchDeleteSystemUserAccessByID", systemUserAccessess);
	}

	public int batchInsertSystemUserAccesses(List<SystemUserAccess> accesses) throws Exception {
		return (Integer) dao.batchSave("SystemUserAccessMapper.batchSaveSystemUserAccess", accesses);
	}
	
	@Override
	public List<PageData> getSystemUserAuthorityByID(Integer systemUserID)
			throws Exception {
		return (List<PageData>) dao.findForList("SystemUserMapper.getSystemUserAuthorityByID", systemUserID);
	}

	@Override
	public int getSystemMenuSizeBySystemUserID(Integer systemUserID) throws Exception {
		// Unboxing here also throws NullPointerException if the count query returns null.
		int i =  (Integer) dao.findForObject("SystemUserAccessMapper.getSystemMenuSizeBySystemUserID", systemUserID);
		return i;
	}

}
