/*
 * Stores, lists and removes photos attached to a storage document through the shared DAO.
 * Inserting reports the photo ID read back from the bean, or -1 when none was set.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.warehouse.StoragePhoto;
import com.pririno.dao.DaoSupport;
import com.pririno.service.warehouse.StoragePhotoService;
import com.pririno.util.DBLog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StoragePhotoServiceImpl implements StoragePhotoService {
    @Resource
    private DaoSupport dao;

    @Override
    @DBLog(description = "新建出库图片")
    public int insertStoragePhotoSelective(StoragePhoto storagePhoto) throws Exception {
        dao.save("StoragePhotoMapper.insertSelective", storagePhoto);
        Integer storagePhotoID = storagePhoto.getStoragePhotoID();
        if (storagePhotoID == null)
            return -1;
        else
            return storagePhotoID;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<HashMap<String, Object>> getStoragePhotoList(int storageID) throws Exception {
        // Each photo comes back as a String-keyed map rather than a StoragePhoto bean.
        return (List<HashMap<String, Object>>) dao.findForList("StoragePhotoMapper.getStoragePhotoList", storageID);
    }

    @Override
    @DBLog(description = "删除出库单照片")
    public int deleteStoragePhotoByPhotoID(int photoID,
                                           String createdBy, Date createdDate) throws Exception {
        // The photo ID, acting user and date travel in one map. The removal goes through
        // dao.update, and its Integer result is unboxed, so a null result throws
        // NullPointerException.
        HashMap<String, Object> data = new HashMap<>();
        data.put("photoID", photoID);
        data.put("createdBy", createdBy);
        data.put("createdDate", createdDate);
        return (Integer) dao.update("StoragePhotoMapper.deleteStoragePhotoByPhotoID", data);
    }

}
