/*
 * Declares the linking and unlinking of one system and one user by their IDs, each returning an
 * int; creating a link also takes the creating user's ID.
 */
package com.pririno.service.basic;

/**
 * 子系统用户关系处理接口
 */
public interface SystemUserSystemService {

    /**
     * 添加指定系统和指定用户之间关系
     */
    int insertSystemUserSystemBySystemIDAndUserID(Integer systemID, Integer userID, Integer createUserID) throws Exception;

    /**
     * Takes only the two IDs; no creator ID is needed to remove the link.
     */
    int deleteSystemUserSystemBySystemIDAndUserID(Integer systemID, Integer userID) throws Exception;


}
