/*
 * Saves and soft-deletes photos through mapper statements on the shared DAO. The single insert and
 * the batch insert both use the same insert statement.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Photo;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PhotoService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/** 照片接口实现类
 */
@Service
public class PhotoServiceImpl implements PhotoService {

    @Resource
    private DaoSupport dao;

    /** 保存照片
     * @param photo 照片
     * @return Integer 照片ID
     */
    @Override
    public Integer insertPhotoSelective(Photo photo) throws Exception {
        // The mapper is expected to write the generated key back into the bean; the ID is read
        // afterwards.
        dao.save("PhotoMapper.insertPhotoSelective", photo);
        // The ID is read from the bean after the save, so it is null unless the insert statement
        // fills the photo ID in.
        return photo.getPhotoID();
    }

    /** 批量保存照片
     * @return int 保存的照片数
     */
    @Override
    public int batchInsertPhoto(List<Photo> photos) throws Exception {
        // An empty list returns 0 before the DAO is called. A null list would throw here.
        if (photos.isEmpty()) {
            return 0;
        }
        // The batch reuses the single-row insert statement for each photo, and the DAO result is
        // cast to int as the count.
        return (int) dao.batchSave("PhotoMapper.insertPhotoSelective", photos);
    }

    /** 删除照片（软删除） */
    @Override
    public int deletePhoto(Integer photoID) throws Exception {
        // Issued as an update rather than a delete; the DAO result is cast to int.
        return (int) dao.update("PhotoMapper.deletePhoto", photoID);
    }
}
