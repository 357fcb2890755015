/*
 * Covers system users, their menu access, the signed-in user's menu tree and roles.
 * systemWithMenus seeds one system with a parent menu and a child menu and stores their ids in
 * fields. Every test calls it first, and the user and authority helpers read systemID from it.
 * Access is granted by passing the checked menu ids as a comma-separated string, and an empty
 * string withdraws all of it, for users and for roles alike. The menu-tree test puts the clerk
 * into the session under SESSION_ADMIN and expects the result to switch from the not-authorized
 * view to the system's index view once access exists.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.SystemMenu;
import com.pririno.bean.basic.SystemRole;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.view.SystemUserAuthority;
import com.pririno.service.AbstractServiceTest;
import com.pririno.service.shop.SystemUserService;
import com.pririno.util.PageData;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;

/** 系统用户、菜单权限、角色 */
public class SystemAdminServiceTest extends AbstractServiceTest {

    @Resource
    private SystemUserService systemUserService;

    @Resource
    private SystemUserAccessService systemUserAccessService;

    @Resource
    private SystemMenuService systemMenuService;

    @Resource
    private SystemRoleService systemRoleService;

    /**
     * Filled by systemWithMenus in each test.
     */
    private int systemID;
    private int parentMenu;
    private int childMenu;

    private void systemWithMenus() {
        systemID = insert("INSERT INTO `system` (system_code, system_name) VALUES ('shop', 'Shop')");
        // A parent_menu_id of 0 makes Orders top-level, and Order list points at it as its child.
        parentMenu = insert("INSERT INTO system_menu (system_id, parent_menu_id, menu_name) VALUES (?, 0, 'Orders')", systemID);
        childMenu = insert("INSERT INTO system_menu (system_id, parent_menu_id, menu_name) VALUES (?, ?, 'Order list')", systemID, parentMenu);
    }

    /**
     * Saves a user of the current system with a one-byte photo and writes the returned id back
     * into the bean, because the authority helper and the assertions read it from there.
     */
    private SystemUser user(String name) throws Exception {
        SystemUser user = new SystemUser();
        user.setUserName(name);
        user.setSystemID(systemID);
        user.setSystemUserID(systemUserService.insertSystemUser(user, new MockMultipartFile("photo", "me.png", "image/png", new byte[] {1})));
        return user;
    }

    /**
     * The store id 7 is copied onto the user by the grant and checked afterwards. selectIDs holds
     * the checked menu ids, separated by commas.
     */
    private SystemUserAuthority authority(SystemUser user, String selectIDs) {
        SystemUserAuthority authority = new SystemUserAuthority();
        authority.setSystemID(systemID);
        authority.setSystemUserID(user.getSystemUserID());
        authority.setStoreID(7);
        authority.setSelectIDs(selectIDs);
        return authority;
    }

    @Test
    public void grantNarrowAndWithdrawAUsersAccess() throws Exception {
        systemWithMenus();
        SystemUser admin = user("admin");
        SystemUser clerk = user("clerk");
        // The expected photo_path prefix for the clerk is "3/".
        assertTrue(systemUserService.getSystemUserByID(clerk.getSystemUserID()).getString("photo_path").startsWith("3/"));

        // Granting both menus returns 1 and gives the clerk two menus and one system.
        assertEquals(Integer.valueOf(1), systemUserAccessService.updateSystemUserAuthority(authority(clerk, parentMenu + "," + childMenu), admin));
        assertEquals(2, systemUserAccessService.getSystemMenuSizeBySystemUserID(clerk.getSystemUserID()));
        assertEquals(1, systemUserService.getSystem(clerk.getSystemUserID(), null).size());
        assertEquals(7, (int) systemUserService.getSystemUserByID(clerk.getSystemUserID()).getInteger("store_id"));

        // Granting only the parent replaces the earlier pair, so access to the child is gone.
        systemUserAccessService.updateSystemUserAuthority(authority(clerk, String.valueOf(parentMenu)), admin);
        List<SystemMenu> menus = systemMenuService.getSystemMenuBySystemIDAndSystemUserID(systemID, clerk.getSystemUserID());
        assertEquals(1, menus.size());
        assertEquals(parentMenu, (int) menus.get(0).getSystemMenuID());
        List<PageData> tree = systemMenuService.getDefaultSystemMenuBySystemUserID(systemID, clerk.getSystemUserID());
        // The default tree lists the system's menus with a checked flag: 1 for the parent and 0
        // for the child.
        assertEquals(1, (int) tree.get(0).getInteger("checked"));
        assertEquals(0, (int) tree.get(1).getInteger("checked"));

        // An empty selection removes every menu and, with them, the clerk's system.
        systemUserAccessService.updateSystemUserAuthority(authority(clerk, ""), admin);
        assertEquals(0, systemUserAccessService.getSystemMenuSizeBySystemUserID(clerk.getSystemUserID()));
        assertTrue(systemUserService.getSystem(clerk.getSystemUserID(), null).isEmpty());
    }

    @Test
    public void signedInUsersMenuTreeOrNotAuthorized() throws Exception {
        systemWithMenus();
        SystemUser admin = user("admin");
        SystemUser clerk = user("clerk");
        MockHttpServletRequest request = new MockHttpServletRequest();
        // The clerk has no access yet, so the lookup yields the not_authorized view and no left
        // menu.
        request.getSession().setAttribute("SESSION_ADMIN", clerk);
        Map<String, Object> map = systemMenuService.getSystemMenusBySystemIDAndSystemUserID(new PageData(), request);
        assertEquals("not_authorized", map.get("viewName"));
        assertNull(map.get("leftMenu"));

        systemUserAccessService.updateSystemUserAuthority(authority(clerk, parentMenu + "," + childMenu), admin);
        map = systemMenuService.getSystemMenusBySystemIDAndSystemUserID(new PageData(), request);
        // The view name contains the system code shop.
        assertEquals("system/shop/index", map.get("viewName"));
        List<SystemMenu> leftMenu = (List<SystemMenu>) map.get("leftMenu");
        assertEquals(1, leftMenu.size());
        // The left menu has one top-level entry, the parent, with the child nested under it.
        assertEquals(childMenu, (int) leftMenu.get(0).getChildMenus().get(0).getSystemMenuID());
        // The session also records the current system's name.
        assertEquals("Shop", request.getSession().getAttribute("CURRENT_SYSTEM"));
    }

    @Test
    public void rolesAndTheirMenuAccess() throws Exception {
        systemWithMenus();
        SystemUser admin = user("admin");
        SystemRole role = new SystemRole();
        role.setSystemID(systemID);
        role.setRoleName("Clerk");
        int roleID = systemRoleService.insertSystemRole(role);
        // The selection names 0 and the child menu. Afterwards the child is checked and the
        // parent, first in the list, is not.
        systemRoleService.saveSystemRoleAccess(roleID, systemID, "0," + childMenu, admin);
        List<PageData> menus = systemMenuService.getSystemMenusBySystemIDAndRoleID(roleID, systemID);
        assertEquals(0, (int) menus.get(0).getInteger("checked"));
        assertEquals(1, (int) menus.get(1).getInteger("checked"));
        //全部取消勾选
        systemRoleService.saveSystemRoleAccess(roleID, systemID, "", admin);
        assertEquals(0, (int) systemMenuService.getSystemMenusBySystemIDAndRoleID(roleID, systemID).get(1).getInteger("checked"));
        // The role still exists after its access is cleared.
        assertEquals(1, systemRoleService.getSystemRoleListBySystemID(systemID).size());
        systemRoleService.deleteSystemRoleByID(roleID);
        // Deleting the only role leaves the role spinner empty.
        assertTrue(systemRoleService.getSystemRoleListForSpinner().isEmpty());
    }
}
