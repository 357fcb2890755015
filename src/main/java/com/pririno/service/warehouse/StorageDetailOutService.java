/*
 * Declares outbound storage detail records: a void batch insert of a list, and a lookup keyed by
 * one outbound detail ID that returns a String-keyed HashMap.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.warehouse.StorageDetailOut;

import java.util.HashMap;
import java.util.List;

public interface StorageDetailOutService {

	public void batchInsertStorageDetailOut(List<StorageDetailOut> storageDetailOutList) throws Exception;
	public HashMap<String, Object> getCheckInStorageAvgPriceByStorageDetailOutID(int storageDetailOutID) throws Exception;
	
}
