/*
 * Reads and writes the message settings as GET and PUT pairs on shared paths: undisturb, system
 * and subtype, plus a notification state that is only read. The bodies are built three ways.
 * Undisturb takes a string built by the caller, system is assembled here from a boolean, and
 * subtype is the bean serialized with the shared Gson instance. Write replies come back as
 * ResData, and nothing is cached here, so a new value is only seen by fetching again.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.app.main.framework.gsonutils.GsonConverter;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.MessageSubtypeNotificationSettingBean;
import com.alnofen.zhiting.entity.mine.MessageSystemNotificationSettingBean;
import com.alnofen.zhiting.entity.mine.NotificationSettingStateResponseBean;
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean;

public class MessageSettingModel {
    public void getUnDisturbSetting(RequestDataCallback<UnDisturbSettingBean> callback) {
        HTTPCaller.getInstance().get(UnDisturbSettingBean.class, HttpUrlConfig.getUrl("message_settings/undisturb"), callback);
    }

    public void updateUnDisturbSetting(String body, RequestDataCallback<ResData> callback) {
        // body passes through unchanged; UnDisturbDeviceModel forwards its own undisturb update to
        // this same method.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("message_settings/undisturb"), body, callback);
    }

    public void getMessagesSystemSetting(RequestDataCallback<MessageSystemNotificationSettingBean> callback) {
        HTTPCaller.getInstance().get(MessageSystemNotificationSettingBean.class, HttpUrlConfig.getUrl("message_settings/system"), callback);
    }

    public void updateMessageSystemSetting(boolean enable, RequestDataCallback<ResData> callback) {
        // The JSON is joined by hand from the boolean, so true gives {"enable":true}.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("message_settings/system"), "{\"enable\":" + enable + "}", callback);
    }

    public void getMessagesSubtypeSetting(RequestDataCallback<MessageSubtypeNotificationSettingBean> callback) {
        HTTPCaller.getInstance().get(MessageSubtypeNotificationSettingBean.class, HttpUrlConfig.getUrl("message_settings/subtype"), callback);
    }

    public void updateMessageSubtypeSetting(MessageSubtypeNotificationSettingBean bean, RequestDataCallback<ResData> callback) {
        // The whole bean is serialized, so the body carries whatever the bean currently holds
        // rather than only the changed fields.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("message_settings/subtype"), GsonConverter.getGson().toJson(bean), callback);
    }

    public void getNotificationSettingState(RequestDataCallback<NotificationSettingStateResponseBean> callback) {
        HTTPCaller.getInstance().get(NotificationSettingStateResponseBean.class, HttpUrlConfig.getUrl("message_settings/notification_state"), callback);
    }
}
