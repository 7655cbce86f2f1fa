/*
 * Builds a username of "User_" plus the first six UUID characters.
 */
package com.alnofen.zhiting.utils;

public class UsernameUtil {

    /**
     * 返回用户名（User_UUID 6位）
     */
    public static String getUsername() {
        return "User_" + StringUtil.getUUid().substring(0, 6);
    }

}
