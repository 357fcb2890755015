/*
 * Declares promotion categories: a batch insert of category beans and the list of categories for
 * one promotion ID.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.PromotionCategory;
import com.pririno.util.PageData;

import java.util.List;

public interface PromotionCategoryService {

    int batchInsertPromotionCategory(List<PromotionCategory> promotionCategoryList)throws Exception;

    List<PageData> getPromotionCategoryList(int promotionID)throws Exception;

}
