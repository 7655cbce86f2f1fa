package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.home.DeviceNetInfo;
import com.alnofen.zhiting.entity.home.NetIntensity;

/** A device's network details and a fresh reading of its signal strength, from its plugin on the SA. */
public class DeviceNetInfoModel {
    public void getNetInfo(String pluginId, String iid, RequestDataCallback<DeviceNetInfo> callback) {
        HTTPCaller.getInstance().get(DeviceNetInfo.class, HttpUrlConfig.getUrl("plugin/" + pluginId + "/devices/" + iid + "/net_info"), callback);
    }

    public void getNetIntensity(String pluginId, String iid, RequestDataCallback<NetIntensity> callback) {
        HTTPCaller.getInstance().get(NetIntensity.class, HttpUrlConfig.getUrl("plugin/" + pluginId + "/devices/" + iid + "/net_intensity"), callback);
    }
}
