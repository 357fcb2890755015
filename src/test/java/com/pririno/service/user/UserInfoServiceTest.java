package com.pririno.service.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import javax.annotation.Resource;

import org.junit.Test;

public class UserInfoServiceTest extends AbstractServiceTest {

    @Resource
    private UserInfoService userInfoService;

    @Test
    public void insertFailsAndLeavesNoRowTheRestWorksOnExistingUsers() throws Exception {
        try {
            userInfoService.insertUserInfo("ann");
            fail();
        } catch (ArithmeticException e) {
            assertTrue(userInfoService.getAllUserInfo().isEmpty());
        }
        int id = insert("INSERT INTO user_info (name) VALUES ('bob')");
        assertFalse(userInfoService.checkUserName("bob"));
        assertTrue(userInfoService.updateUserInfo(id, "rob"));
        assertEquals("rob", userInfoService.getUserInfoByID(id).getString("name"));
        assertEquals(1, userInfoService.getUserInfoListPage(new Page()).size());
        assertTrue(userInfoService.deleteUserInfo(id));
        assertTrue(userInfoService.checkUserName("rob"));
    }
}
