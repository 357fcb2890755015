/*
 * Uploads files into the media library and counts them per store through getMediaListPage, which
 * takes the store from storeID in the page's parameter map.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;

import com.pririno.bean.basic.SystemUser;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import java.util.Arrays;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class MediaServiceTest extends AbstractServiceTest {

    @Resource
    private MediaService mediaService;

    @Test
    public void uploadIntoTheMediaLibraryAndList() throws Exception {
        SystemUser user = operator(5);
        // Of the two files, only the named, non-empty one is counted, so insertMedia returns 1.
        int size = mediaService.insertMedia(Arrays.asList(
                new MockMultipartFile("photo", "a.jpg", "image/jpeg", new byte[] {1}),
                new MockMultipartFile("photo", new byte[0])), user, false);
        assertEquals(1, size);
        mediaService.insertMedia(Arrays.asList(new MockMultipartFile("photo", "b.jpg", "image/jpeg", new byte[] {2})), user, true);

        Page page = new Page();
        page.getPd().put("storeID", 5);
        // With storeID 5, matching the user from operator(5), both uploads are listed. With
        // storeID 6 one of them still is, so that listing includes more than one store's own
        // files.
        assertEquals(2, mediaService.getMediaListPage(page).size());
        page.getPd().put("storeID", 6);
        assertEquals(1, mediaService.getMediaListPage(page).size());
    }
}
