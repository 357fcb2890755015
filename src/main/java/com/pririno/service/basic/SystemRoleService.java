/*
 * Declares role maintenance: listings for a spinner, by system and paged, insert and update from
 * SystemRole beans, fetch and delete by ID, and saving a role's menu access. Insert, update and
 * delete return boxed Integers.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.SystemRole;
import com.pririno.bean.basic.SystemUser;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface SystemRoleService {
    List<PageData> getSystemRoleListForSpinner() throws Exception;

    List<PageData> getSystemRoleListBySystemID(Integer systemID) throws Exception;

    List<PageData> getSystemRoleListPage(Page page) throws Exception;

    Integer insertSystemRole(SystemRole systemRole) throws Exception;

    Integer updateSystemRole(SystemRole systemRole) throws Exception;

    PageData getSystemRoleByID(Integer systemRoleID) throws Exception;

    Integer deleteSystemRoleByID(Integer systemRoleID) throws Exception;

    /**
     * The menu IDs arrive as one String, together with the role ID, the system ID and the acting
     * SystemUser; nothing is returned.
     */
    void saveSystemRoleAccess(Integer systemRoleID, Integer systemID, String menuIDs, SystemUser systemUser) throws Exception;
}
