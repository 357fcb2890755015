/*
 * Declares user info upkeep keyed by an int id and a username. Insert, delete, update and the name
 * check report their outcome as a boolean, and the reads return PageData.
 */
package com.pririno.service.user;

import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface UserInfoService {

			public boolean insertUserInfo( String username) throws Exception;
			
			public List<PageData> getAllUserInfo() throws Exception;
			
			public boolean deleteUserInfo( int id) throws Exception;
			
			public boolean updateUserInfo( int id, String username) throws Exception;
			
			public PageData getUserInfoByID( int id) throws Exception;
			
			public List<PageData> getUserInfoListPage( Page page) throws Exception;
			
			public boolean checkUserName( String userName) throws Exception;
}
