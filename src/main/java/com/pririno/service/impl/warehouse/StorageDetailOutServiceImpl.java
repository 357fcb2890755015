/*
 * Stores and reads links between outbound detail rows and the inbound detail rows they draw from.
 * Each call goes to the shared DAO by statement name.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.warehouse.StorageDetailOut;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.StorageDetailOutService;
import com.pririno.util.DBLog;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StorageDetailOutServiceImpl implements StorageDetailOutService {
    @Resource
    private DaoSupport dao;

    @Override
    @DBLog(description = "批量新增出库单详细与入库单详细的关联")
    public void batchInsertStorageDetailOut(List<StorageDetailOut> storageDetailOuts) throws Exception {
        // The whole list goes to one batch-save statement without checks or splitting, so an empty
        // list is passed through as is.
        dao.batchSave("StorageDetailOutMapper.batchInsertStorageDetailOut", storageDetailOuts);
    }

    @Override
    public HashMap<String, Object> getCheckInStorageAvgPriceByStorageDetailOutID(int storageDetailOutID) throws Exception {
        // The result is cast to HashMap; when the statement finds no row, null reaches the caller
        // unchanged.
        HashMap<String, Object> data = (HashMap<String, Object>) dao.findForObject("StorageDetailOutMapper.getCheckInStorageAvgPriceByStorageDetailOutID", storageDetailOutID);
        return data;
    }

}
