/*
 * Declares product price promotions: a combined insert-and-update driven by IDs and a SystemUser,
 * plus batch insert and batch update of promotion beans.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.ProductPricePromotion;

import java.util.List;

public interface ProductPricePromotionService {

    /**
     * productID and storeID arrive as Strings rather than ints, so callers pass them as text.
     */
    int batchInsertAndUpdateProductPricePromotion(String productID, String storeID, SystemUser sysUser)throws Exception;

    int batchInsertProductPricePromotion(List<ProductPricePromotion> productPricePromotions)throws Exception;

    void batchUpdateProductPricePromotion(List<ProductPricePromotion> productPricePromotions)throws Exception;

}
