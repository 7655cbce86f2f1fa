/*
 * Wraps the plugin calls for permissions, listing, upload, removal and restart. Listing is
 * delegated to SBSearchModel, so this screen and the installed-plugin screen share one GET. The
 * other calls build their path or body here and pass the callback through unchanged.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.PluginListBean;
import com.alnofen.zhiting.entity.mine.PermissionBean;
import com.alnofen.zhiting.request.RestartPluginRequest;

import java.util.List;

public class PluginCreateModel {
    public void getPermissions(int id, RequestDataCallback<PermissionBean> callback) {
        // The user id goes into the path, so 5 asks for "users/5/permissions".
        // PluginInstalledModel and SceneSettingForSW8Model reuse this method.
        HTTPCaller.getInstance().get(PermissionBean.class, HttpUrlConfig.getUrl("users/" + id + "/permissions"), callback);
    }

    public void getCreateList(List<NameValuePair> requestData, RequestDataCallback<PluginListBean> callback) {
        new SBSearchModel().getCreateList(requestData, callback);
    }

    public void uploadPlugin(List<NameValuePair> requestData, RequestDataCallback<Object> callback) {
        // The name-value list itself is serialized as the body, so it goes out as a JSON array
        // rather than as query parameters.
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getUrl("plugins/upload"), GsonConverter.getGson().toJson(requestData), callback);
    }

    public void removePlugin(String id, RequestDataCallback<Object> callback) {
        // The id joins the path, so "p1" deletes "plugins/p1".
        HTTPCaller.getInstance().delete(Object.class, HttpUrlConfig.getUrl("plugins/" + id), callback);
    }

    public void restartPlugins(String id, RequestDataCallback<Object> callback) {
        // The id is wrapped in a RestartPluginRequest and serialized, rather than put into the
        // path as removePlugin does.
        HTTPCaller.getInstance().post(Object.class, HttpUrlConfig.getUrl("plugins/restart"),
                GsonConverter.getGson().toJson(new RestartPluginRequest(id)), callback);
    }
}
