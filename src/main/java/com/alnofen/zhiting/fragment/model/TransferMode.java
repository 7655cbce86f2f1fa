/*
 * Fetches an area's transfer logs. The action and area id are sent as query parameters on the logs
 * URL with GoProxyUtil.ONLY_SC appended, and the parsed DeviceTransferInfo goes to the callback.
 */
package com.alnofen.zhiting.fragment.model;

import com.app.main.framework.httputil.GoProxyUtil;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.DeviceTransferInfo;

import java.util.List;

/** The transfer logs of an area: action 1 = devices sent out of it, 0 = devices received. */
public class TransferMode {
    /**
     * Both strings are sent exactly as given, and nothing here checks that action is 1 or 0.
     */
    public void getTransferDevice(String action, String area, RequestDataCallback<DeviceTransferInfo> callback) {
        HTTPCaller.getInstance().get(DeviceTransferInfo.class, HttpUrlConfig.getSCTransferUrl("logs") + GoProxyUtil.ONLY_SC,
                List.of(new NameValuePair("action", action), new NameValuePair("area_id", area)), callback);
    }
}
