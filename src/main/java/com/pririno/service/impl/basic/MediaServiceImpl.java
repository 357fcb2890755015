/*
 * Uploads media images and records them as photos. insertMedia stores each non-empty file through
 * UploadImage, builds a Photo with photo type 11 and the uploader's details, and hands the whole
 * list to PhotoService in one batch. getMediaListPage pages those records through the photo
 * mapper.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Photo;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.MediaService;
import com.pririno.service.basic.PhotoService;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class MediaServiceImpl implements MediaService {
    @Resource
    private DaoSupport dao;
    @Resource
    private PhotoService photoService;

    /**
     * 新增媒体资料
     *
     * @param photos
     * @param user
     * @param flag   是否是中心仓
     * @return
     * @throws Exception
     */
    @Override
    public int insertMedia(List<MultipartFile> photos, SystemUser user, Boolean flag) throws Exception {
        List<Photo> ps = new ArrayList<>();
        for (MultipartFile photo : photos) {
            // Zero-size parts are skipped, so an empty file field adds no row. If every file is
            // empty, an empty list is still passed to the batch insert.
            if (photo.getSize() > 0) {
                // The value 11 is used both for the upload call and as the photo type ID set
                // below.
                String photoPath = UploadImage.uploadPic(photo, 11);
                Photo p = new Photo();
                p.setPhotoPath(photoPath);
                p.setPhotoTypeID(11);
                // When flag is true the photo gets store ID 0 instead of the user's store. flag is
                // a Boolean that is unboxed here, so it must not be null.
                if (flag) {
                    p.setStoreID(0);
                } else {
                    p.setStoreID(user.getStoreID());
                }
                p.setCreatedBy(user.getSystemUserID().toString());
                p.setCreatedDate(new Date());
                ps.add(p);
            }
        }
        // The batch insert's return value is passed straight back to the caller.
        int size = photoService.batchInsertPhoto(ps);
        return size;
    }

    @Override
    public List<PageData> getMediaListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("PhotoMapper.getMediaListPage", page);
    }
}
