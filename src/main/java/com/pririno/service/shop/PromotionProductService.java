/*
 * Declares promotion products: a batch insert of product beans and a paged list of promotion
 * products.
 */
package com.pririno.service.shop;

import com.pririno.bean.shop.PromotionProduct;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface PromotionProductService {

    int batchInsertPromotionProduct(List<PromotionProduct> promotionProductList)throws Exception;

    List<PageData> getPromotionProductListPage(Page page)throws Exception;

}
