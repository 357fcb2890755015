/*
 * Takes one user-info entry through its life: insert "bob" and see checkUserName return false,
 * rename it to "rob" using the ID from the full list, read and page it, then delete it and see
 * checkUserName return true for "rob".
 */
package com.pririno.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import javax.annotation.Resource;

import org.junit.Test;

public class UserInfoServiceTest extends AbstractServiceTest {

    @Resource
    private UserInfoService userInfoService;

    @Test
    public void userInfoEntriesAreAddedFoundByNameChangedAndDeleted() throws Exception {
        assertTrue(userInfoService.insertUserInfo("bob"));
        assertFalse(userInfoService.checkUserName("bob"));
        int id = userInfoService.getAllUserInfo().get(0).getInteger("id");
        assertTrue(userInfoService.updateUserInfo(id, "rob"));
        assertEquals("rob", userInfoService.getUserInfoByID(id).getString("name"));
        assertEquals(1, userInfoService.getUserInfoListPage(new Page()).size());
        assertTrue(userInfoService.deleteUserInfo(id));
        assertTrue(userInfoService.checkUserName("rob"));
    }
}
