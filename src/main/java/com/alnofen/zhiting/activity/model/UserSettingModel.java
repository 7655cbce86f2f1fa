package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.mine.UserInfoBean;
import com.alnofen.zhiting.utils.UserUtils;

public class UserSettingModel {
    /** Ends the cloud session of the logged-in user. */
    public void logout(RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getLogout() + "&type=only_sc", "{}", callback);
    }

    /** The logged-in user as the cloud holds it. */
    public void getUserInfo(RequestDataCallback<UserInfoBean> callback) {
        HTTPCaller.getInstance().get(UserInfoBean.class, HttpUrlConfig.getUserInfo(UserUtils.getCloudUserId()) + "&type=only_sc", callback);
    }
}
