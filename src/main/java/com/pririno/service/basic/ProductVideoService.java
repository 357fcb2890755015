/*
 * Declares three operations on ProductVideo records, all throwing Exception. The read returns a
 * PageData row, while both writes take a ProductVideo bean and return an int.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductVideo;
import com.pririno.util.PageData;

public interface ProductVideoService {
    // 插入商品的视频
    int insertProductVideo(ProductVideo productVideo) throws Exception;

    // 根据商品ID查询主视频
    PageData getMainProductVideoByProductID(int productID) throws Exception;

    // 更新主视频
    int updateMainProductVideo(ProductVideo zeroProductVideo) throws Exception;
}
