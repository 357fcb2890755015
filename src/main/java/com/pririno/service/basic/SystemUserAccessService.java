/*
 * Declares user authority handling. An update takes a SystemUserAuthority view with the acting
 * SystemUser and returns a boxed Integer. Other methods list authority rows for a user ID and
 * count the menus for a user.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.view.SystemUserAuthority;
import com.pririno.util.PageData;

import java.util.List;

public interface SystemUserAccessService {
    Integer updateSystemUserAuthority(SystemUserAuthority systemUserAuthority, SystemUser systemUser) throws Exception;

    List<PageData> getSystemUserAuthorityByID(Integer systemUserID) throws Exception;

    //根据用户id判断是否存在权限
    int getSystemMenuSizeBySystemUserID(Integer systemUserID) throws Exception;
}
