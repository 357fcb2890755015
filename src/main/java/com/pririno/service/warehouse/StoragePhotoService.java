/*
 * Declares storage photo records: a selective insert, the photos of one storage ID as a list of
 * HashMaps, and deletion by photo ID with a user string and Date.
 */
package com.pririno.service.warehouse;

import com.pririno.bean.warehouse.StoragePhoto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface StoragePhotoService {

	public int insertStoragePhotoSelective(StoragePhoto storagePhoto) throws Exception;
	public List<HashMap<String, Object>> getStoragePhotoList(int storageID) throws Exception;
	
	public int deleteStoragePhotoByPhotoID(int photoID, String sysUserStr, Date sysDate) throws Exception;
}
