/*
 * Declares store maintenance: delete by ID, paged and spinner listings, conversion between store
 * ID and store code, and a name lookup. Insert and update take a Store bean with one uploaded
 * file. It also declares an account update and the saving of store settings together with payment
 * data.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Store;
import com.pririno.bean.shop.StorePayment;
import com.pririno.bean.shop.StoreSetting;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.ResponseResult;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface StoreService {
    List<PageData> getStoreListForSpinner() throws Exception;

    int deleteStore(int id) throws Exception;

    List<PageData> getStoreListPage(Page page) throws Exception;

    PageData getStore(int id) throws Exception;

    int getStoreID(String code) throws Exception;

    String getStoreCode(int storeID) throws Exception;

    int insertStore(Store store, MultipartFile file) throws Exception;

    int getStoreIDByName(String name) throws Exception;

    int updateStore(Store store, MultipartFile file) throws Exception;

    /**
     * Takes the Store, StoreSetting and StorePayment beans, one file and a remark in a single
     * call, and reports the outcome as a ResponseResult rather than an int.
     */
    ResponseResult saveStoreSetting(Store store, StoreSetting storeSetting, StorePayment storePayment,
                                    MultipartFile file, String remark) throws Exception;

    int updateStoreAccount(Store store) throws Exception;

}
