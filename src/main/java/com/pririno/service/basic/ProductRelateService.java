/*
 * Declares management of related-product links: a bulk update taking a list of IDs for one product
 * and the creating user, a paged listing, and a delete by ID.
 */
package com.pririno.service.basic;

import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductRelateService {
    int updateProductRelate(List<Integer> ids, Integer productID, Integer createUserID) throws Exception;

    List<PageData> getProductRelateListPage(Page page) throws Exception;

    int deleteProductRelated(int id) throws Exception;
}
