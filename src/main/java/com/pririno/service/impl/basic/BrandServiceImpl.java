/*
 * Manages brands through BrandMapper statements on the shared DaoSupport: lookups by code and by
 * name, paged and selection lists, insert, edit and delete. Insert and update keep both name and
 * code unique, checking the name first, and the checks run before any upload so a rejected brand
 * stores no image. A non-empty uploaded logo is stored with UploadImage, recorded as a Photo
 * through PhotoService, and its ID is set on the brand before the brand row is written.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Brand;
import com.pririno.bean.basic.Photo;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.BrandService;
import com.pririno.service.basic.PhotoService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/** Brand接口实现类
 */
@Service
public class BrandServiceImpl implements BrandService {

    @Resource
    private DaoSupport dao;

    /**
     * Creates and removes the Photo records that hold brand logos.
     */
    @Resource
    private PhotoService photoService;

    @Override
    public List<PageData> getBrandListPage(Page p) throws Exception {
        return (List<PageData>)dao.findForList("BrandMapper.getBrandListPage", p);
    }

    @Override
    public int getBrandIDByCode(String brandCode) throws Exception {
        // An empty code counts as not found, so a brand with no code never fails the code
        // uniqueness check.
        if(StringUtils.isEmpty(brandCode)){
            return -1;
        }
        Integer brandID = (Integer) dao.findForObject("BrandMapper.getBrandIDByCodeInAll", brandCode);

        if(brandID == null){
            return -1;
        } else {
            return brandID;
        }
    }

    @Override
    public int getBrandIDByName(String brandName) throws Exception {
        if(StringUtils.isEmpty(brandName)){
            return -1;
        }
        Integer brandID = (Integer) dao.findForObject("BrandMapper.getBrandIDByNameInAll", brandName);

        if(brandID == null){
            return -1;
        } else {
            return brandID;
        }
    }

    /** 新建品牌
     * @param brand 品牌实体
     * @param photo logo照片
     * @return int  品牌ID
     * @throws Exception
     */
    @Override
    @DBLog(description="新建商品品牌")
    public int insertBrand(Brand brand, MultipartFile photo) throws Exception {
        int id = getBrandIDByName(brand.getBrandName());

        //若品牌名称已存在，则返回-1
        if(id > 0){
            return -1;
        }
        // The code is checked only after the name passes; either one already taken returns -1.
        id = getBrandIDByCode(brand.getBrandCode());
        if(id > 0){
            return -1;
        }
        // The photo must not be null, since isEmpty is called on it directly; an empty upload
        // leaves the logo ID as the caller set it.
        if(!photo.isEmpty()) {
            // Type 2 is passed to the upload and set on the Photo record alike.
            String photoPath = UploadImage.uploadPic(photo, 2);
            Photo logo = new Photo();
            logo.setPhotoTypeID(2);
            logo.setPhotoPath(photoPath);
            logo.setCreatedBy(brand.getCreatedBy());
            logo.setCreatedDate(new Date());
            // The Photo row is inserted before the brand, so the brand row is written with the new
            // logo's ID.
            Integer photoID = photoService.insertPhotoSelective(logo);
            brand.setLogoPhotoID(photoID);
        }
        dao.save("BrandMapper.insertBrand", brand);

        // The new key is read back from the entity after the save; null is reported as -1.
        Integer brandID = brand.getBrandID();

        //若新建品牌接口调用失败，则返回-1
        if (brandID == null) {
            return -1;
        }

        return brandID;
    }

    @Override
    public PageData getBrand(int id) throws Exception {
        return (PageData) dao.findForObject("BrandMapper.getBrand", id);
    }

    @Override
    @DBLog(description="修改商品品牌")
    public int updateBrand(Brand brand, MultipartFile photo) throws Exception {
        int id = getBrandIDByName(brand.getBrandName());

        // The brand must carry an ID, since it is unboxed to int here.
        int brandID = brand.getBrandID();
        //若品牌名称已存在
        if(id > 0 && id != brandID){
            return -1;
        }
        id = getBrandIDByCode(brand.getBrandCode());
        // As with the name, a code held by this same brand passes: brand 3 keeping its own code
        // gives id = 3 and continues.
        if(id > 0 && id != brandID){
            return -1;
        }
        if(!photo.isEmpty()) {
            // The previous logo Photo is deleted only when the brand carries a logo ID, and before
            // the new image is uploaded.
            if( brand.getLogoPhotoID() != null ) {
                photoService.deletePhoto(brand.getLogoPhotoID());
            }
            String photoPath = UploadImage.uploadPic(photo, 2);
            Photo logo = new Photo();
            logo.setPhotoTypeID(2);
            logo.setPhotoPath(photoPath);
            // On update the new logo is credited to the modifying user rather than the creator.
            logo.setCreatedBy(brand.getModifyBy());
            logo.setCreatedDate(new Date());
            Integer photoID = photoService.insertPhotoSelective(logo);
            brand.setLogoPhotoID(photoID);
        }
        return (int) dao.update("BrandMapper.updateBrand", brand);
    }

    /** 删除品牌
     * @param brand 品牌
     * @return int
     */
    @Override
    @DBLog(description="删除商品品牌")
    public int deleteBrand(Brand brand) throws Exception {
        // Deletion runs the same update statement as editing, so its effect depends on the fields
        // set on the brand passed in.
        return (int) dao.update("BrandMapper.updateBrand", brand);
    }

    @Override
    public List<PageData> getBrandForSpinner() throws Exception {
        return (List<PageData>)dao.findForList("BrandMapper.getBrandForSpinner", null);
    }
}
