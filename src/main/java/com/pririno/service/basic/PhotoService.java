/*
 * Saves photos one at a time or in a batch and deletes a photo by ID. The single insert returns
 * the photo ID.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Photo;

import java.util.List;

public interface PhotoService {
    Integer insertPhotoSelective(Photo photo) throws Exception;

    int batchInsertPhoto(List<Photo> photos) throws Exception;

    int deletePhoto(Integer photoID) throws Exception;
}
