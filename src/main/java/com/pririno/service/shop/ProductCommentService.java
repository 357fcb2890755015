/*
 * Declares product comments: a paged list, the comment rows for one comment ID, and inserting a
 * reply together with uploaded files.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.ProductComment;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ProductCommentService {

    List<PageData> getProductCommentListPage(Page page)throws Exception;

    List<PageData> getProductCommentListByID(int commentID)throws Exception;

    /**
     * Takes the reply bean and the multipart files in a single call; returns an int.
     */
    int insertProductCommentReply(ProductComment comment, List<MultipartFile> files)throws Exception;

}
