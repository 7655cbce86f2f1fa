package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.app.main.framework.gsonutils.GsonConverter;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.mine.UserInfoBean;
import com.alnofen.zhiting.utils.UserUtils;

import java.util.Map;

public class UserSettingModel {
    /** Ends the cloud session of the logged-in user. */
    public void logout(RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getLogout() + "&type=only_sc", "{}", callback);
    }

    /** The logged-in user as the cloud holds it. */
    public void getUserInfo(RequestDataCallback<UserInfoBean> callback) {
        HTTPCaller.getInstance().get(UserInfoBean.class, HttpUrlConfig.getUserInfo(UserUtils.getCloudUserId()) + "&type=only_sc", callback);
    }

    /** Changes the logged-in user's fields on the cloud ("nickname", "avatar": a Base64 picture). */
    public void updateUser(Map<String, String> fields, RequestDataCallback<UserInfoBean> callback) {
        HTTPCaller.getInstance().put(UserInfoBean.class, HttpUrlConfig.getUserInfo(UserUtils.getCloudUserId()) + "&type=only_sc", GsonConverter.getGson().toJson(fields), callback);
    }
}
