/*
 * Fetches one plugin's detail with a single GET.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;

public class PluginLoginModel {
    public void getPluginDetail(String pluginId, RequestDataCallback<PluginDetailBean> callback) {
        // pluginId is a string that joins the path unchanged, so "demo" asks for "plugins/demo".
        HTTPCaller.getInstance().get(PluginDetailBean.class, HttpUrlConfig.getUrl("plugins/" + pluginId), callback);
    }
}
