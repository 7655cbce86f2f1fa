/*
 * Sends Wi-Fi entries for the current cloud user to the server. Both calls build their URL from
 * UserUtils.getCloudUserId(), so a cloud user must be set before either call runs.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.utils.UserUtils;

public class AddWifiModel {
    /**
     * Posts the raw body to the user's Wi-Fi collection and parses the response as a plain Object.
     */
    public void addWifi(String body, RequestDataCallback<Object> callback) {
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getUserWifi(UserUtils.getCloudUserId()), body, callback);
    }

    public void updateWifi(long id, String body, RequestDataCallback<Object> callback) {
        // Sends a PUT to the same collection with the id as an extra path segment. For example, id
        // 7 gives the user's Wi-Fi URL followed by /7.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUserWifi(UserUtils.getCloudUserId()) + "/" + id, body, callback);
    }
}
