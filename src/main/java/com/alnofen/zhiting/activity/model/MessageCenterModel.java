/*
 * Sends one PUT that marks messages read and returns the reply as ResData.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.ResData;

public class MessageCenterModel {
    public void updateMessagesStatus(RequestDataCallback<ResData> callback) {
        // The body is an empty JSON object, so no particular message is named in it.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("messages/read"), "{}", callback);
    }
}
