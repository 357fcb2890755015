/*
 * Declares product groups: insert, read by ID or by name, update, paged list, price totals from
 * PageData filters, a published-flag update, and delete.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.ProductGroup;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductGroupService {

    int insertProductGroup(ProductGroup productGroup)throws Exception;

    PageData getProductGroup(int productGroupID)throws Exception;

    /**
     * Returns a primitive int, so a name with no match cannot be reported as null.
     */
    int getProductGroupIDByName(String groupName)throws Exception;

    int updateProductGroup(ProductGroup productGroup)throws Exception;

    List<PageData> getProductGroupListPage(Page page)throws Exception;

    ProductGroup getProductPriceTotal(PageData pd)throws Exception;

    int updateProductGroupPublished(ProductGroup productGroup)throws Exception;

    int deleteProductGroup(ProductGroup productGroup)throws Exception;

}
