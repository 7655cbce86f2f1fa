/*
 * Fetches the detail of one message by its id.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.mine.MessageDetailResponseBean;

public class MessageCenterMessageDetailModel {
    public void getMessagesDetail(int msgId, RequestDataCallback<MessageDetailResponseBean> callback) {
        // The integer id joins the path directly, so 42 asks for "messages/42".
        HTTPCaller.getInstance().get(MessageDetailResponseBean.class, HttpUrlConfig.getUrl("messages/" + msgId), callback);
    }
}
