/*
 * Declares the detail rows of a product consolidation. It sets the consolidation's products, lists
 * details by a PageData filter, updates quantities and deletes a single detail.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductConsolidationDetail;
import com.pririno.bean.basic.SystemUser;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductConsolidationDetailService {
    /**
     * Takes the product IDs for one consolidation together with the acting user.
     */
    int updateProductConsolidationDetail(List<Integer> products, Integer productConsolidationID, SystemUser user) throws Exception;

    List<PageData> getProductConsolidationDetailByConsolidation(PageData pd) throws Exception;

    int updateConsolidationQuantity(List<ProductConsolidationDetail> productConsolidationDetails, SystemUser user) throws Exception;

    int deleteProductConsolidationDetail(int productConsolidationDetailID) throws Exception;
}
