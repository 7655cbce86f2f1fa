/*
 * Backs the installed-plugin calls. Permissions and listing are delegated to PluginCreateModel and
 * SBSearchModel, while add-or-update and enabling are built here.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.PluginListBean;
import com.alnofen.zhiting.entity.mine.OperatePluginBean;
import com.alnofen.zhiting.entity.mine.PermissionBean;
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest;

import java.util.List;

public class PluginInstalledModel {
    public void getPermissions(int id, RequestDataCallback<PermissionBean> callback) {
        new PluginCreateModel().getPermissions(id, callback);
    }

    public void addOrUpdatePlugins(AddOrUpdatePluginRequest request, String name, RequestDataCallback<OperatePluginBean> callback) {
        // The brand name forms the path, so "x" posts to "brands/x/plugins". The request object
        // becomes the body, and the reply is an OperatePluginBean.
        HTTPCaller.getInstance().post(OperatePluginBean.class, HttpUrlConfig.getUrl("brands/" + name + "/plugins"),
                GsonConverter.getGson().toJson(request), callback);
    }

    public void getCreateList(List<NameValuePair> requestData, RequestDataCallback<PluginListBean> callback) {
        new SBSearchModel().getCreateList(requestData, callback);
    }

    public void switchPlugin(String id, boolean isEnable, RequestDataCallback<Object> callback) {
        // The body is joined by hand, so false sends {"enabled":false}. The key here is "enabled",
        // spelled differently from the "enable" key of the system notification setting.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getUrl("plugins/" + id), "{\"enabled\":" + isEnable + "}", callback);
    }
}
