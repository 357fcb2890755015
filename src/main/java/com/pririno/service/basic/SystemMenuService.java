/*
 * Declares menu queries. Lookups by system, by system and user, by system and parent menu, and by
 * menu ID return SystemMenu beans. Full, parent-only and child listings return PageData. One
 * method builds a user's menus from a PageData and the HttpServletRequest and returns a Map, and
 * another lists a role's menus for a system.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SystemMenu;
import com.pririno.util.PageData;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface SystemMenuService {
    List<SystemMenu> getSystemMenuBySystemID(Integer systemID) throws Exception;

    List<SystemMenu> getSystemMenuBySystemIDAndSystemUserID(Integer systemID, Integer systemUserID) throws Exception;

    List<SystemMenu> getSystemMenuBySystemIDAndParentSystemMenuID(Integer systemID, Integer parentID) throws Exception;

    List<PageData> getDefaultSystemMenuBySystemUserID(Integer systemID, Integer systemUserID) throws Exception;

    /**
     * Returns a list rather than a single bean, even though it takes one menu ID.
     */
    List<SystemMenu> getSystemMenuBySystemMenuID(Integer systemMenuID) throws Exception;

    List<PageData> getAllSystemMenu() throws Exception;

    List<PageData> getAllParentSystemMenu() throws Exception;

    List<PageData> getAllSystemMenuByParentMenuId(Integer parentMenuID) throws Exception;

    //按systemID和systemUserID获取用户所有权限菜单
    Map<String, Object> getSystemMenusBySystemIDAndSystemUserID(PageData pd, HttpServletRequest request) throws Exception;

    // 获取角色的权限列表
    List<PageData> getSystemMenusBySystemIDAndRoleID(Integer systemID, Integer roleID) throws Exception;

}
