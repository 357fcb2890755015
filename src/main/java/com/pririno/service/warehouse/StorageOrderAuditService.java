/*
 * Declares the links between storage documents and orders. It offers a selective single insert, a
 * batch insert, and reads by storage ID that return the order IDs, the link records, or a boolean
 * for whether any link exists.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.warehouse.StorageOrderAudit;

import java.util.List;

public interface StorageOrderAuditService {
	
	public int insertStorageOrderAuditSelective(StorageOrderAudit storageOrderAudit) throws Exception;
	public void batchInsertStorageOrderAudit(List<StorageOrderAudit> storageOrderAuditList) throws Exception;
	
	public List<Integer> getOrderIDListByStorageID(int storageID) throws Exception;
	public List<StorageOrderAudit> getStorageOrderAuditListByStorageID(int storageID) throws Exception;
	public boolean hasOrderAuditByStorageID(int storageID) throws Exception;
}
