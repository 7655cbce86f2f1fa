/*
 * Reads and writes the plugin auto-update setting on one path: the GET returns the bean and the
 * PUT sends it back serialized.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.PluginAutoUpdateSettingDataBean;

public class PluginAutoUpdateSettingModel {
    public void getPluginAutoUpdateSetting(RequestDataCallback<PluginAutoUpdateSettingDataBean> callback) {
        HTTPCaller.getInstance().get(PluginAutoUpdateSettingDataBean.class, HttpUrlConfig.getUrl("plugin_setting"), callback);
    }

    public void setPluginAutoUpdateSetting(PluginAutoUpdateSettingDataBean bean, RequestDataCallback<ResData> callback) {
        // A bean read by the getter can be edited and passed here. Its JSON form becomes the PUT
        // body, and the reply is ResData.
        HTTPCaller.getInstance().put(ResData.class, HttpUrlConfig.getUrl("plugin_setting"), GsonConverter.getGson().toJson(bean), callback);
    }
}
