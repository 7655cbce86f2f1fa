/*
 * Reads and deletes the cloud user's wifi entries through HTTPCaller, both on the URL built from
 * UserUtils.getCloudUserId. The read appends the frequency as a query parameter; for example,
 * frequency 2 adds ?frequency=2. The deletion sends the given body string with a DELETE to the
 * same URL, without the parameter.
 */
package com.alnofen.zhiting.fragment.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.ConfigWifiListResp;
import com.alnofen.zhiting.utils.UserUtils;

public class ConfigWifiListModel {
    public void getWifiList(int frequency, RequestDataCallback<ConfigWifiListResp> callback) {
        HTTPCaller.getInstance().get(ConfigWifiListResp.class, HttpUrlConfig.getUserWifi(UserUtils.getCloudUserId()) + "?frequency=" + frequency, callback);
    }

    public void deleteWifi(String body, RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().delete(Object.class, HttpUrlConfig.getUserWifi(UserUtils.getCloudUserId()), body, callback);
    }
}
