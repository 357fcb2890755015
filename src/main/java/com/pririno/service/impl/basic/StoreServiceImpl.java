/*
 * Manages stores and their logo, and saves a store together with its setting and payment records.
 * updateStore is the shared path: it rejects a name owned by another store, replaces the logo
 * through PhotoService when a non-empty file is given, and then runs the update. insertStore
 * generates a code with the prefix ST, inserts the store, and then calls updateStore so the logo
 * is attached once the store has an id. saveStoreSetting runs updateStore first, then inserts or
 * updates the setting and payment records, choosing by whether each already carries an id.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Photo;
import com.pririno.bean.basic.Store;
import com.pririno.bean.shop.StorePayment;
import com.pririno.bean.shop.StoreSetting;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PhotoService;
import com.pririno.service.basic.StoreService;
import com.pririno.service.shop.StorePaymentService;
import com.pririno.service.shop.StoreSettingService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;
import com.pririno.util.ResponseResult;
import com.pririno.util.UploadImage;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class StoreServiceImpl implements StoreService {

    @Resource
    private DaoSupport dao;

    /**
     * Used by updateStore to delete the previous logo photo and insert the new one.
     */
    @Resource
    private PhotoService photoService;

    /**
     * Used only by saveStoreSetting, for inserting or updating the store's setting record.
     */
    @Resource
    private StoreSettingService storeSettingService;

    /**
     * Used only by saveStoreSetting, for inserting or updating the store's payment record.
     */
    @Resource
    private StorePaymentService storePaymentService;

    @Override
    public List<PageData> getStoreListForSpinner() throws Exception {
        return (List<PageData>) dao.findForList("StoreMapper.getStoreListForSpinner", null);
    }

    /**
     * 删除商城
     */
    @Override
    @DBLog(description = "删除商城")
    public int deleteStore(int storeID) throws Exception {
        return (Integer) dao.update("StoreMapper.deleteStoreByID", storeID);
    }


    /**
     * 分页查询商城
     */
    @Override
    public List<PageData> getStoreListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("StoreMapper.getStoreListPage", p);
    }

    @Override
    public PageData getStore(int storeID) throws Exception {
        return (PageData) dao.findForObject("StoreMapper.getStoreInfoByID", storeID);
    }


    /**
     * Also serves as the in-use check that RandomCode calls while insertStore builds a new store
     * code. A blank or unknown code gives -1.
     */
    @Override
    public int getStoreID(String code) throws Exception {
        if (StringUtils.isEmpty(code)) {
            return -1;
        } else {
            Integer storeID = (Integer) dao.findForObject("StoreMapper.getStoreIDByStoreCodeInAll", code);
            return storeID == null ? -1 : storeID;
        }
    }

    @Override
    public String getStoreCode(int storeID) throws Exception {
        // Returns whatever findForObject yields, with no -1 default, so an unknown id comes back
        // as null.
        String storeCode = (String) dao.findForObject("StoreMapper.getStoreCodeByStoreIDInAll", storeID);
        return storeCode;
    }

    /**
     * @param store    商城
     * @param photo logo
     */
    @Override
    @DBLog(description = "新建商城")
    public int insertStore(Store store, MultipartFile photo) throws Exception {
        // A duplicate name returns -1 before any code is generated or any row is written.
        int id = this.getStoreIDByName(store.getStoreName());
        if (id > 0) {
            return -1;
        } else {
            String storeCode = RandomCode.generateNoRepeatCode("ST", this::getStoreID);
            store.setStoreCode(storeCode);

            //保存新建
            dao.save("StoreMapper.insertSelective", store);
            // The generated id is read from the bean after the save. If it is null, -1 is returned
            // and no logo work is done.
            Integer storeID = store.getStoreID();
            if (storeID == null) {
                return -1;
            }
            //更新商城（logo等信息）
            this.updateStore(store, photo);
            return storeID;
        }
    }

    @Override
    public int getStoreIDByName(String name) throws Exception {
        if (StringUtils.isEmpty(name)) {
            return -1;
        } else {
            Integer id = (Integer) dao.findForObject("StoreMapper.getStoreIDByName", name);
            return id == null ? -1 : id;
        }
    }

    /**
     * 更新商城（logo等信息）
     *
     * @param store
     * @param photo
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "修改商城")
    public int updateStore(Store store, MultipartFile photo) throws Exception {
        int id = this.getStoreIDByName(store.getStoreName());
        // getStoreID() is unboxed to int, so the store must already carry an id before this method
        // is called.
        int storeID = store.getStoreID();
        if (id > 0 && id != storeID) {
            return -1;
        }

        // A missing or empty upload leaves logoPhotoID unchanged, and only the store update below
        // runs.
        if (photo != null && !photo.isEmpty()) {
            // The old photo row is deleted first, then the new file is uploaded and a new photo
            // row is inserted.
            if (store.getLogoPhotoID() != null) {
                this.photoService.deletePhoto(store.getLogoPhotoID()); // 先删在存
            }

            String photoPath = UploadImage.uploadPic(photo, 1);
            Photo logo = new Photo();
            logo.setPhotoTypeID(1);
            logo.setPhotoPath(photoPath);
            logo.setStoreID(storeID);
            // The new photo row takes its creator from the store's modifyBy value.
            logo.setCreatedBy(store.getModifyBy());
            logo.setCreatedDate(new Date());

            // The id returned for the new photo row is set on the store bean, so the update below
            // includes the new logo id.
            Integer photoID = this.photoService.insertPhotoSelective(logo); //插入相关照片
            store.setLogoPhotoID(photoID);
        }
        return (Integer) dao.update("StoreMapper.updateStore", store);
    }

    /**
     * 保存商城信息（包括账户设置与支付设置）
     */
    @Override
    public ResponseResult saveStoreSetting(Store store, StoreSetting storeSetting, StorePayment storePayment, MultipartFile photo, String createdBy) throws Exception {

//        1.保存或修改商城，商城名称已存在时不保存
        if (this.updateStore(store, photo) < 0) {
            // A name conflict stops the save here with code 500, before the setting or payment
            // record is touched.
            return new ResponseResult("500", "商城名称已存在");
        }

//      2. 保存商城设置 商城账户信息
        if (storeSetting.getStoreSettingID() == null) { //如果是新添保存，创建信息
            // A setting without an id is treated as new and gets creation fields. Otherwise it
            // gets modification fields. Either way the createdBy argument is the user recorded.
            storeSetting.setCreatedBy(createdBy);
            storeSetting.setCreatedDate(new Date());
            this.storeSettingService.insertStoreSetting(storeSetting);
        } else { // 如果是修改,修改
            storeSetting.setModifyBy(createdBy);
            storeSetting.setModifyDate(new Date());
            this.storeSettingService.updateStoreSetting(storeSetting);
        }


//        3. 保存商城支付信息
        if (storePayment.getStorePaymentID() == null) { //如果是新添保存，创建信息
            // Applies the same rule as for the setting: a null id means insert with creation
            // fields, otherwise update with modification fields.
            storePayment.setCreatedBy(createdBy);
            storePayment.setCreatedDate(new Date());
            this.storePaymentService.insertStorePayment(storePayment);
        } else { // 如果是修改,修改
            storePayment.setModifyBy(createdBy);
            storePayment.setModifyDate(new Date());
            this.storePaymentService.updateStorePayment(storePayment);
        }

        return new ResponseResult("200", "保存成功！");
    }

    /**
     * 更新商城的资金账户信息
     */
    @Override
    @DBLog(description = "更新商城的资金账户信息")
    public int updateStoreAccount(Store store) throws Exception {
        // Runs a separate statement with no name check and no logo handling, unlike updateStore.
        return (Integer) dao.update("StoreMapper.updateStoreAccount", store);
    }

}
