/*
 * Declares promotions: creation with product, user and category ID arrays and a SystemUser, a
 * paged list, read by ID, update, delete, and a product-group listing filtered by price type and a
 * price range.
 */
package com.pririno.service.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.Promotion;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface PromotionService {

    /**
     * The three ID arrays are boxed Integer arrays passed separately from the Promotion bean.
     */
    int insertPromotion(Promotion promotion,Integer[] products, Integer[] user, Integer[]categories, SystemUser sysUser)throws Exception;

    List<PageData> getPromotionListPage(Page page)throws Exception;

    PageData getPromotionByID(int promotionID)throws Exception;

    int updatePromotion(Promotion promotion)throws Exception;

    int deletePromotion(Promotion promotion)throws Exception;

    /**
     * Every filter is boxed or a BigDecimal, so any of them may be null at the signature level.
     */
    Map<String,Object> getPromotionProductGroupList(Integer priceType, SystemUser sysUser, Integer productGroupID, BigDecimal minPrice, BigDecimal maxPrice)throws Exception;
}
