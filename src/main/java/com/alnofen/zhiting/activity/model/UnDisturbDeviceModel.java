/*
 * Manages the undisturb entries of each device. It forwards the general undisturb setting to
 * MessageSettingModel, so both screens use the same path.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.UnDisturbDevicesResponseBean;
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean;

public class UnDisturbDeviceModel {
    public void getUnDisturbDeviceSetting(RequestDataCallback<UnDisturbDevicesResponseBean> callback) {
        HTTPCaller.getInstance().get(UnDisturbDevicesResponseBean.class, HttpUrlConfig.getUrl("undisturb_devices"), callback);
    }

    public void updateUnDisturbDeviceSetting(long deviceId, String body, RequestDataCallback<ResData> callback) {
        // deviceId goes in the path, so 11 sends the PUT to "undisturb_devices/11", and body
        // passes through unchanged.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("undisturb_devices/" + deviceId), body, callback);
    }

    public void getUnDisturbSetting(RequestDataCallback<UnDisturbSettingBean> callback) {
        // A new MessageSettingModel is made for each call. It holds no state, so nothing carries
        // over between calls.
        new MessageSettingModel().getUnDisturbSetting(callback);
    }

    public void updateUnDisturbSetting(String body, RequestDataCallback<ResData> callback) {
        new MessageSettingModel().updateUnDisturbSetting(body, callback);
    }
}
