/*
 * Builds menu data for the admin UI from SystemMenuMapper queries, most of which take a small map
 * of ids. getAllSystemMenu reorders the flat menu list so that each parent's children come just
 * before it, and it flags the parents that have children. getSystemMenusBySystemIDAndSystemUserID
 * builds a user's left menu. It first checks that the user has any access, then takes the system
 * from the request or from the user, records the chosen system in the session, collects the
 * top-level menus with their children, and stores that list in the session too.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.SystemMenu;
import com.pririno.bean.basic.SystemUser;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.SystemMenuService;
import com.pririno.service.basic.SystemService;
import com.pririno.service.basic.SystemUserAccessService;
import com.pririno.service.shop.SystemUserService;
import com.pririno.util.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class SystemMenuServiceImpl implements SystemMenuService {

    @Resource
    private DaoSupport dao;
    /**
     * Supplies the system rows used for the first-system fallback and for view names.
     */
    @Resource
    private SystemService systemService;
    @Resource
    private SystemUserAccessService systemUserAccessService;
    @Resource
    private SystemUserService systemUserService;

    /**
     * 根据系统ID查询系统菜单
     *
     * @param systemID
     * @return
     * @throws Exception
     */
    @Override
    public List<SystemMenu> getSystemMenuBySystemID(Integer systemID) throws Exception {
        return (List<SystemMenu>) dao.findForList("SystemMenuMapper.getSystemMenuBySystemID", systemID);
    }


    /**
     * 根据系统ID和管理员ID查询系统菜单
     * @param systemID
     * @param systemUserID
     * @return
     * @throws Exception
     */
    @Override
    public List<SystemMenu> getSystemMenuBySystemIDAndSystemUserID(Integer systemID, Integer systemUserID) throws Exception {
        // Both ids travel in one raw HashMap under the keys systemID and systemUserID.
        HashMap map = new HashMap();
        map.put("systemID", systemID);
        map.put("systemUserID", systemUserID);
        return (List<SystemMenu>) dao.findForList("SystemMenuMapper.getSystemMenuBySystemIDAndSystemUserID", map);
    }

    @Override
    public List<SystemMenu> getSystemMenuBySystemIDAndParentSystemMenuID(Integer systemUserID, Integer systemMenuID) throws Exception {
        // The statement receives only the user id and the parent menu id; no system id goes in,
        // despite the method name.
        HashMap map = new HashMap();
        map.put("systemUserID", systemUserID);
        map.put("systemMenuID", systemMenuID);
        return (List<SystemMenu>) dao.findForList("SystemMenuMapper.getSystemMenuBySystemIDAndParentSystemMenuID", map);
    }

    /**
     * 根据systemUserID,systemID查询默认菜单
     * @param systemID
     * @param systemUserID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getDefaultSystemMenuBySystemUserID(Integer systemID, Integer systemUserID) throws Exception {
        //若传入的系统ID为0,则查询系统表中的第一条记录
        if (systemID.intValue() == 0) {
            // systemID must be non-null because intValue() is called on it. A value of 0 is
            // replaced by the system_id column of the first system row.
            systemID = systemService.getFirstSystem().getInteger("system_id");
        }
        PageData pd = new PageData();
        pd.put("systemID", systemID);
        pd.put("systemUserID", systemUserID);
        return (List<PageData>) dao.findForList("SystemMenuMapper.getDefaultSystemMenuBySystemUserID", pd);
    }

    /**
     * 系统的角色对应的菜单列表查询
     * @param systemRoleID
     * @param systemID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getSystemMenusBySystemIDAndRoleID(Integer systemRoleID,Integer systemID) throws Exception{
        // The role id and the system id go in together under the keys systemRoleID and systemID.
        PageData map = new PageData();
        map.put("systemRoleID",systemRoleID);
        map.put("systemID", systemID);
        return (List<PageData>) dao.findForList("SystemMenuMapper.getSystemMenusBySystemIDAndRoleID",map);
    }

    /**
     * 根据系统菜单ID查找菜单
     * @param systemMenuID
     * @return
     * @throws Exception
     */
    @Override
    public List<SystemMenu> getSystemMenuBySystemMenuID(Integer systemMenuID) throws Exception {
        return (List<SystemMenu>) dao.findForList("SystemMenuMapper.getSystemMenuBySystemMenuID", systemMenuID);
    }

    /**
     * 获取所有经过排序的菜单树
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getAllSystemMenu() throws Exception{
        // Children and parents come from two separate queries. A match uses equals between a
        // menu's parent_menu_id and a parent's system_menu_id, so both values must be of the same
        // type to match.
        List<PageData> allSystemMenus = (List<PageData>) dao.findForList("SystemMenuMapper.getAllSystemMenu",null);
        List<PageData> allParentSystemMenus = this.getAllParentSystemMenu();
        List<PageData> orderdSystemMenus = new ArrayList<>();
        //加入分组信息，并将同组信息放在一起
        for (int j = 0;j<allParentSystemMenus.size();j++) {
            // Example: parents 1 and 2, with menus 5 and 6 under parent 1, give the order 5, 6, 1
            // with isopen true, then 2 with isopen false. Children come before their parent and
            // each is flagged isopen false. A menu whose parent_menu_id matches no parent is left
            // out.
            boolean isopen = false;
            for (int i = 0;i<allSystemMenus.size();i++){
                if(allSystemMenus.get(i).get("parent_menu_id").equals(allParentSystemMenus.get(j).get("system_menu_id"))){
                    allSystemMenus.get(i).put("isopen",false);
                    orderdSystemMenus.add(allSystemMenus.get(i));
                    isopen = true;
                }
            }
            // A parent's isopen is true only when at least one child matched it in the inner loop.
            allParentSystemMenus.get(j).put("isopen",isopen);
            orderdSystemMenus.add(allParentSystemMenus.get(j));
        }

        return orderdSystemMenus;
    }

    @Override
    public  List<PageData> getAllParentSystemMenu() throws Exception{
        return (List<PageData>) dao.findForList("SystemMenuMapper.getAllParentSystemMenu",null);
    }

    @Override
    public List<PageData> getAllSystemMenuByParentMenuId(Integer parentMenuId) throws Exception {
        return (List<PageData>) dao.findForList("SystemMenuMapper.getAllSystemMenuByParentMenuId",parentMenuId);
    }


    /**
     * 根据系统ID,管理员ID，查询该管理员具有的所有权限
     * @return
     * @throws Exception
     */
    @Override
    public Map<String, Object> getSystemMenusBySystemIDAndSystemUserID(PageData pd, HttpServletRequest request) throws Exception {
        Map<String, Object> map = new HashMap<>();
        Integer system_id = null;
        // The session must hold a SystemUser under SESSION_ADMIN, since user is dereferenced
        // without a check.
        SystemUser user = (SystemUser) request.getSession().getAttribute("SESSION_ADMIN");

        //判断当前用户拥有哪些权限，若返回为0，则没有分配任何权限
        int i = systemUserAccessService.getSystemMenuSizeBySystemUserID(user.getSystemUserID());
        //若没有分配权限
        if (i == 0) {
            // With no access at all, the session is left unchanged and the caller gets the
            // not_authorized view with a null leftMenu.
            map.put("viewName","not_authorized");
            map.put("leftMenu",null);
            return map;
        }

        //若指定了系统ID
        if (StringUtils.isNotBlank(pd.getString("system_id"))) {
            // The previous menu list and system name are removed before switching.
            // CURRENT_SYSTEM_ID is overwritten below rather than removed.
            request.getSession().removeAttribute("SESSION_SYSTEM_MENU");
            request.getSession().removeAttribute("CURRENT_SYSTEM");
            // system_id is parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException before any menu is loaded.
            PageData pds = systemService.getSystem(Integer.valueOf(pd.getString("system_id")));
            request.getSession().setAttribute("CURRENT_SYSTEM", pds.getString("system_name"));
            // Example: a system whose system_code is abc yields the view name system/abc/index.
            map.put("viewName","system/" + pds.getString("system_code") + "/index");
            system_id = Integer.valueOf(pd.getString("system_id"));
            request.getSession().setAttribute("CURRENT_SYSTEM_ID", system_id);
        //未指定系统ID时使用用户所属系统
        } else {
            // 通过用户ID获取用户的系统
            List<PageData> pageDatas = systemUserService.getSystem(user.getSystemUserID(), null);
            // The list only decides whether the user belongs to any system and is cached in the
            // session, while the system shown is user.getSystemID(). If the list is empty, no
            // viewName or system keys are set and system_id stays null for the menu query.
            if (pageDatas.size() > 0) {
                request.getSession().setAttribute("SESSION_SYSTEM_USER_SYSTEM", pageDatas);
                PageData pds = systemService.getSystem(user.getSystemID());
                map.put("viewName","system/" + pds.getString("system_code") + "/index");
                request.getSession().setAttribute("CURRENT_SYSTEM", pds.getString("system_name"));
                system_id = user.getSystemID();
                request.getSession().setAttribute("CURRENT_SYSTEM_ID", system_id);
            }
        }
        
        //查询系统的主菜单
        List<SystemMenu> systemMenus = this.getSystemMenuBySystemIDAndSystemUserID(system_id, user.getSystemUserID());//根据system_id,user_id获取有权限的所有菜单
        List<SystemMenu> leftMenu = new ArrayList<>();
        //查询子菜单
        for (SystemMenu sm : systemMenus) {
            // Only menus whose parent id is 0 count as top level. They alone get children loaded
            // and go into leftMenu, and other menus appear only as children.
            if (sm.getParentMenuID() == 0) {
                sm.setParent(true);
            } else {
                sm.setParent(false);
            }
            if (sm.isParent()) {
                // Issues one extra query for each top-level menu.
                List<SystemMenu> childMenu = this.getSystemMenuBySystemIDAndParentSystemMenuID(user.getSystemUserID(), sm.getSystemMenuID());
                sm.setChildMenus(childMenu);
                leftMenu.add(sm);
            }
        }
        map.put("leftMenu",leftMenu);
        //将所有一级菜单放在session中
        request.getSession().setAttribute("SESSION_SYSTEM_MENU",leftMenu);
        return map;
    }
}
