/*
 * Saves, clears and reads back the logged-in cloud user as JSON through SpUtil. Each getter parses
 * the stored JSON again, so every call reflects the last saveUser. When logged out, the user id is
 * 0 and the phone and email are null.
 */
package com.alnofen.zhiting.utils;

import android.text.TextUtils;

import com.alnofen.zhiting.entity.mine.UserInfoBean;
import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.gsonutils.GsonConverter;

/**
 * The logged-in cloud user, kept as JSON under "cloud_user" (absent when logged out).
 */
public class UserUtils {
    private static final String KEY = "cloud_user";

    /**
     * Passing null logs the user out by removing the key.
     */
    public static void saveUser(UserInfoBean user) {
        if (user == null) {
            SpUtil.removeKey(KEY);
        } else {
            SpUtil.put(KEY, GsonConverter.getGson().toJson(user));
        }
    }

    private static UserInfoBean getUser() {
        String json = SpUtil.get(KEY);
        // A missing or empty value means no user, so isLogin returns false.
        return TextUtils.isEmpty(json) ? null : GsonConverter.getGson().fromJson(json, UserInfoBean.class);
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static int getCloudUserId() {
        UserInfoBean user = getUser();
        return user == null ? 0 : user.getUser_id();
    }

    public static String getPhone() {
        UserInfoBean user = getUser();
        return user == null ? null : user.getPhone();
    }

    public static String getEmail() {
        UserInfoBean user = getUser();
        return user == null ? null : user.getEmail();
    }
}
