/*
 * Declares comment photos: a batch insert of photo beans and a list of the photos for one comment.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.ProductCommentPhoto;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductCommentPhotoService {

    int batchInsertProductCommentPhoto(List<ProductCommentPhoto> pictures)throws Exception;

    /**
     * Takes a boxed Integer comment ID, unlike most ID parameters here.
     */
    List<PageData> getProductCommentPhotoListByCommentID(Integer commentID)throws Exception;

}
