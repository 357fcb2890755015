/*
 * Manages system users through named mapper statements on the shared DAO, and stores an uploaded
 * avatar as a Photo record before a user is inserted or updated. Insert and update both call
 * savePhoto first, so the new photo ID is already on the bean when the user row is written. Update
 * removes the previous photo only when a replacement file arrives. Methods marked with DBLog are
 * logged by the aspect after they return normally; the reads and the store and warehouse updates
 * are not marked.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.Photo;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PhotoService;
import com.pririno.service.shop.SystemUserService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.UploadImage;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/** 系统用户接口实现类
 */
@Service
public class SystemUserServiceImpl implements SystemUserService {

    @Resource
    private DaoSupport dao;

    @Resource
    private PhotoService photoService;

    @Override
    public List<PageData> getSystemUserListPage(Page page) throws Exception {
        // Page carries the query conditions in pd and the paging in currentPage and showCount; the
        // cast assumes each mapper row is a PageData.
        return (List<PageData>) dao.findForList("SystemUserMapper.getSystemUserListPage", page);
    }

    /** 新建系统用户
     * @param systemUser 用户
     * @param file 头像，可为空
     * @return int 用户ID，失败时返回-1
     */
    @Override
    @DBLog(description = "新建系统用户")
    public int insertSystemUser(SystemUser systemUser, MultipartFile file) throws Exception {
        // Runs before the insert so a new profilePhotoID is already on the bean being written;
        // with no file, the bean's ID stays as given.
        savePhoto(systemUser, file, systemUser.getCreatedBy());
        dao.save("SystemUserMapper.insertSystemUser", systemUser);
        // The ID is read back from the bean after the save; if it is still null, the caller gets
        // -1 instead of an unboxing NullPointerException.
        Integer systemUserID = systemUser.getSystemUserID();
        return systemUserID == null ? -1 : systemUserID;
    }

    @Override
    @DBLog(description = "修改系统用户")
    public int updateSystemUser(SystemUser systemUser, MultipartFile file) throws Exception {
        // The old photo is deleted only when a non-empty replacement arrives and the user already
        // had one. This must come before savePhoto, which overwrites profilePhotoID with the new
        // ID.
        if (file != null && !file.isEmpty() && systemUser.getProfilePhotoID() != null) {
            photoService.deletePhoto(systemUser.getProfilePhotoID());
        }
        savePhoto(systemUser, file, systemUser.getModifyBy());
        return (int) dao.update("SystemUserMapper.updateSystemUser", systemUser);
    }

    //保存头像，并设置到用户上
    private void savePhoto(SystemUser systemUser, MultipartFile file, String createdBy) throws Exception {
        if (file != null && !file.isEmpty()) {
            Photo photo = new Photo();
            // Type 3 is both the photo type and the upload subdirectory, so the stored path starts
            // with 3/.
            photo.setPhotoTypeID(3);
            photo.setPhotoPath(UploadImage.uploadPic(file, 3));
            photo.setCreatedBy(createdBy);
            photo.setCreatedDate(new Date());
            // The user bean takes whatever ID insertPhotoSelective returns.
            systemUser.setProfilePhotoID(photoService.insertPhotoSelective(photo));
        }
    }

    @Override
    @DBLog(description = "删除系统用户")
    public int deleteSystemUser(int id) throws Exception {
        return (int) dao.update("SystemUserMapper.deleteSystemUser", id);
    }

    @Override
    public PageData getSystemUserByID(int id) throws Exception {
        return (PageData) dao.findForObject("SystemUserMapper.getSystemUserByID", id);
    }

    /** 用户所属的系统
     * @param systemUserID 用户ID
     * @param systemID 系统ID，为空时返回用户的所有系统
     */
    @Override
    public List<PageData> getSystem(Integer systemUserID, Integer systemID) throws Exception {
        PageData pd = new PageData();
        pd.put("systemUserID", systemUserID);
        // A null systemID is still put in the map; per the method comment, that returns all of the
        // user's systems.
        pd.put("systemID", systemID);
        return (List<PageData>) dao.findForList("SystemUserMapper.getSystem", pd);
    }

    /** 更新用户所属门店，返回更新的行数 */
    @Override
    public Integer updateSystemUserStoreByStoreIDAndUserID(Integer storeID, Integer systemUserID) throws Exception {
        PageData pd = new PageData();
        pd.put("storeID", storeID);
        pd.put("systemUserID", systemUserID);
        return (Integer) dao.update("SystemUserMapper.updateSystemUserStoreByStoreIDAndUserID", pd);
    }

    /** 更新用户所属仓库，返回更新的行数 */
    @Override
    public Integer updateSystemUserWarehouseByWarehouseIDAndUserID(Integer warehouseID, Integer systemUserID) throws Exception {
        PageData pd = new PageData();
        pd.put("warehouseID", warehouseID);
        pd.put("systemUserID", systemUserID);
        return (Integer) dao.update("SystemUserMapper.updateSystemUserWarehouseByWarehouseIDAndUserID", pd);
    }
}
