/*
 * Spring service for system roles that lists, fetches, inserts, updates and deletes role rows, and
 * replaces a role's menu-access rows. Each method passes a mapper statement name and a parameter
 * to the shared DaoSupport and casts the result. Methods marked DBLog carry a description for that
 * annotation. saveSystemRoleAccess runs deleteSystemRoleAccess before
 * batchInsertSystemRoleAccesses, so a role's stored access rows are replaced by the non-zero menu
 * IDs passed in.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SystemRole;
import com.pririno.bean.basic.SystemRoleAccess;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SystemRoleService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SystemRoleServiceImpl implements SystemRoleService {
	
	@Resource
	private DaoSupport dao;
	
	@Override
	public List<PageData> getSystemRoleListForSpinner()
			throws Exception {
		return (List<PageData>) dao.findForList("SystemRoleMapper.getSystemRoleListForSpinner", null);
	}
	
	@Override
	public List<PageData> getSystemRoleListBySystemID(Integer systemID)
			throws Exception {
		return (List<PageData>) dao.findForList("SystemRoleMapper.getSystemRoleListBySystemID", systemID);
	}

	@Override
	public List<PageData> getSystemRoleListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("SystemRoleMapper.getSystemRoleListPage", p);
	}
	
	@DBLog(description = "添加角色")
	@Override
	public Integer insertSystemRole(SystemRole systemRole) throws Exception {
		dao.save("SystemRoleMapper.insertSystemRole", systemRole);
		// The ID is read back from the bean after the save; a null there becomes -1, so callers
		// can tell a missing key from a real ID.
		Integer systemRoleID = systemRole.getSystemRoleID();
		if(systemRoleID==null){
			return -1;
		}
		return systemRoleID;
	}
	
	@DBLog(description = "更新角色")
	@Override
	public Integer updateSystemRole(SystemRole systemRole) throws Exception {
		dao.update("SystemRoleMapper.updateSystemRole", systemRole);
		// Returns the ID the caller put on the bean, not a count of updated rows; -1 only when
		// that ID was null.
		Integer systemRoleID = systemRole.getSystemRoleID();
		if(systemRoleID==null){
			return -1;
		}
		return systemRoleID;
	}

	@Override
	public PageData getSystemRoleByID(Integer systemRoleID)
			throws Exception {
		return (PageData) dao.findForObject("SystemRoleMapper.getSystemRoleByID", systemRoleID);
	}
	
	@DBLog(description = "删除角色")
	@Override
	public Integer deleteSystemRoleByID(Integer systemRoleID) throws Exception {
		return (Integer) dao.update("SystemRoleMapper.deleteSystemRoleByID", systemRoleID);
	}

	@DBLog(description = "保存角色权限")
	@Override
	public void saveSystemRoleAccess(Integer systemRoleID, Integer systemID, String selectID, SystemUser adminUser) throws Exception {
		// Deleting first makes this a full replace, and an empty selectID leaves the role with no
		// access rows. A null selectID throws NullPointerException at equals.
		this.deleteSystemRoleAccess(systemRoleID);
		if(!selectID.equals("")){
			this.batchInsertSystemRoleAccesses(systemRoleID, selectID, adminUser);
		}
	}
	
	@DBLog(description = "删除角色权限")
	public void deleteSystemRoleAccess(Integer systemRoleID) throws Exception {
		dao.delete("SystemRoleAccessMapper.deleteSystemRoleAccess", systemRoleID);
	}
	
	@DBLog(description = "新建角色权限")
	public void batchInsertSystemRoleAccesses(Integer systemRoleID, String selectID, SystemUser adminUser) throws Exception {
		// For example "3,0,7" yields rows for menus 3 and 7, with 0 skipped. An empty or
		// non-numeric piece, as in "3,,7", makes Integer.valueOf throw NumberFormatException.
		String[] selectArray = selectID.split(",");
		List<SystemRoleAccess> accesses = new ArrayList<>();
		for (int i=0; i<selectArray.length; i++) {
			if(Integer.valueOf(selectArray[i])==0)continue;
			SystemRoleAccess access = new SystemRoleAccess();
			// adminUser and its ID must be non-null, or this throws.
			access.setCreatedBy(adminUser.getSystemUserID().toString());
			access.setCreatedDate(new Date());
			access.setRemark("");
			access.setSystemMenuId(Integer.valueOf(selectArray[i]));
			access.setSystemRoleId(systemRoleID);
			accesses.add(access);
		}
		// When every entry was 0, the list passed here is empty.
		dao.batchSave("SystemRoleAccessMapper.batchInsertSystemRoleAccesses", accesses);
	}

}
