/*
 * Reads and writes notification permission on the SA's notification_devices endpoint. The general
 * read and write use the bare path, and the per-device write appends the device id. Both writes
 * build a one-field JSON body by string concatenation.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.DeviceNotificationSettingBeans;

public class DeviceNotificationManagementModel {
    public void getNotificationSetting(RequestDataCallback<DeviceNotificationSettingBeans> callback) {
        HTTPCaller.getInstance().get(DeviceNotificationSettingBeans.class, HttpUrlConfig.getUrl("notification_devices"), callback);
    }

    public void setNotificationSetting(boolean permission, RequestDataCallback<ResData> callback) {
        // Concatenating the boolean gives valid JSON. For example, true yields
        // {"permission":true}.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("notification_devices"), "{\"permission\":" + permission + "}", callback);
    }

    public void setDeviceNotificationSetting(long deviceId, boolean permission, RequestDataCallback<ResData> callback) {
        // The long device id goes into the path. For example, id 12 targets
        // notification_devices/12 with the same body as the general write.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("notification_devices/" + deviceId), "{\"permission\":" + permission + "}", callback);
    }
}
