/*
 * Declares operations on product photo records: single and batch insert from ProductPhoto beans,
 * delete, a general update and a separate main-photo update. A read returns the photo rows for one
 * product ID as PageData. All methods throw the checked Exception.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.ProductPhoto;
import com.pririno.util.PageData;

import java.util.List;

public interface ProductPhotoService {
    int insertProductPhoto(ProductPhoto productPhoto) throws Exception;

    List<PageData> getProductPhotoByProductID(int productID) throws Exception;

    int deleteProductPhoto(ProductPhoto productPhoto) throws Exception;

    int updateMainPhoto(ProductPhoto productPhoto) throws Exception;

    int updateProductPhoto(ProductPhoto productPhoto) throws Exception;

    int batchInsertProductPhoto(List<ProductPhoto> productPhotos) throws Exception;
}
