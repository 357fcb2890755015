/*
 * Stores uploaded multipart photos for a system user and lists media page by page.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SystemUser;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface MediaService {
    /**
     * The meaning of the Boolean flag is left to the implementation.
     */
    int insertMedia(List<MultipartFile> photos, SystemUser user, Boolean flag) throws Exception;

    List<PageData> getMediaListPage(Page page) throws Exception;
}
