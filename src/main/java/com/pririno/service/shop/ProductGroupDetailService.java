/*
 * Declares product-group membership: listing a group's products filtered through PageData,
 * updating the group's product list, and deleting one membership row, the writes tagged with a
 * SystemUser.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductGroupDetailService {

    List<PageData> getProductGroupDetailByStoreIDAndProductGroupID(PageData pageData)throws Exception;

    /**
     * Takes a whole list of product IDs for one group, along with the acting SystemUser.
     */
    int updateProductGroupDetail(List<Integer> productIDs, Integer productGroupID, SystemUser systemUser)throws Exception;

    int deleteProductGroupDetail(Integer productGroupDetailID, Integer productID, SystemUser systemUser)throws Exception;

}
