/*
 * Declares system user administration: paged listing, create, edit and delete, lookup by ID, and
 * reassignment of a user's store or warehouse.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface SystemUserService {
	
	public List<PageData> getSystemUserListPage(Page page) throws Exception;
	/**
	 * Insert and update take an uploaded MultipartFile together with the SystemUser bean, so the
	 * file and the account data arrive in one call.
	 */
	public int insertSystemUser(SystemUser systemUser, MultipartFile file) throws Exception;
	public int updateSystemUser(SystemUser systemUser, MultipartFile file) throws Exception;
	public int deleteSystemUser(int id) throws Exception;
	
	public PageData getSystemUserByID(int id) throws Exception;

	/**
	 * Both IDs are Integer objects and may be null, unlike the primitive int IDs used by delete
	 * and by the single lookup.
	 */
	public List<PageData> getSystem(Integer systemUserID, Integer systemID) throws Exception;
	public Integer updateSystemUserStoreByStoreIDAndUserID(Integer storeID, Integer systemUserID) throws Exception;
	public Integer updateSystemUserWarehouseByWarehouseIDAndUserID(Integer warehouseID, Integer systemUserID) throws Exception;

}
