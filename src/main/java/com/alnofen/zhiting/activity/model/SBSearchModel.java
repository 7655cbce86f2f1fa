/*
 * Runs the plugin-list GET that both PluginCreateModel and PluginInstalledModel delegate to.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.PluginListBean;

import java.util.List;

public class SBSearchModel {
    public void getCreateList(List<NameValuePair> requestData, RequestDataCallback<PluginListBean> callback) {
        // requestData passes through as given, and the reply arrives as a PluginListBean.
        HTTPCaller.getInstance().get(PluginListBean.class, HttpUrlConfig.getUrl("plugins"), requestData, callback);
    }
}
