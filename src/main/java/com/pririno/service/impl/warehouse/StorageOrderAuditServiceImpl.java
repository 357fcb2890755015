/*
 * Records and queries links between storage documents and orders through the shared DAO. A single
 * insert returns the ID read back from the bean, while a batch insert returns nothing. The lookups
 * by storageID return order IDs, full link rows, or whether any link exists.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.warehouse.StorageOrderAudit;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.StorageOrderAuditService;
import com.pririno.util.DBLog;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StorageOrderAuditServiceImpl implements StorageOrderAuditService {
    @Resource
    private DaoSupport dao;

    @Override
    @DBLog(description = "新建出库单订单关联")
    public int insertStorageOrderAuditSelective(
            StorageOrderAudit storageOrderAudit) throws Exception {
        dao.save("StorageOrderAuditMapper.insertSelective", storageOrderAudit);
        // After the save, the bean is checked for its ID; a null ID yields -1, so callers can test
        // for a negative result.
        Integer storageOrderAuditID = storageOrderAudit.getStorageOrderAuditID();
        if (storageOrderAuditID == null)
            return -1;
        else
            return storageOrderAuditID;
    }

    @Override
    @DBLog(description = "批量新建出库单订单关联")
    public void batchInsertStorageOrderAudit(List<StorageOrderAudit> storageOrderAudits) throws Exception {
        // The list goes to one batch-save statement as is, with no per-item checks.
        dao.batchSave("StorageOrderAuditMapper.batchInsertStorageOrderAudit", storageOrderAudits);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Integer> getOrderIDListByStorageID(int storageID) throws Exception {
        return (List<Integer>) dao.findForList("StorageOrderAuditMapper.getOrderIDListByStorageID", storageID);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<StorageOrderAudit> getStorageOrderAuditListByStorageID(int storageID) throws Exception {
        return (List<StorageOrderAudit>) dao.findForList("StorageOrderAuditMapper.getStorageOrderAuditListByStorageID", storageID);
    }

    @Override
    public boolean hasOrderAuditByStorageID(int storageID) throws Exception {
        // A null result is handled here: null or zero gives false, and any count above zero gives
        // true. For example, 3 links returns true.
        Integer count = (Integer) dao.findForObject("StorageOrderAuditMapper.getCountByStorageID", storageID);
        return count != null && count > 0;
    }

}
