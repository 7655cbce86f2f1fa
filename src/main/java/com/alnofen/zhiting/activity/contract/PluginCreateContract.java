/*
 * Supports a plugin list screen. The presenter reads the user's permissions by id and loads a list
 * from name-value query parameters. It can also upload a plugin, and remove or restart one plugin.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.PluginListBean;
import com.alnofen.zhiting.entity.mine.PermissionBean;

import java.util.List;

public interface PluginCreateContract {
    interface Presenter extends BasePresenter<View> {
        void getPermissions(int id);

        void getCreateList(List<NameValuePair> requestData, boolean showLoading);

        void uploadPlugin(List<NameValuePair> requestData);

        /**
         * The position is an int that is not sent as part of the id. It reappears in both
         * removePlugin callbacks, which lets the view tie each result to the entry that started
         * it.
         */
        void removePlugin(String id, int position);

        void restartPlugins(String pluginId, int position);
    }

    interface View extends BaseView {
        void getPermissionsSuccess(PermissionBean permissionBean);

        void getPermissionsFail(int errorCode, String msg);

        void getCreateListSuccess(PluginListBean pluginListBean);

        void getCreateListFail(int errorCode, String msg);

        /**
         * Upload success carries an untyped Object, so the view must not rely on a particular
         * response shape.
         */
        void uploadPluginSuccess(Object obj);

        void uploadPluginFail(int errorCode, String msg);

        void removePluginSuccess(int position);

        void removePluginFail(int errorCode, String msg, int position);

        void restartPluginSuccess(int position);

        /**
         * The failure callback carries the position as well as the error, so the entry it concerns
         * is still known when the request fails.
         */
        void restartPluginFail(int errorCode, String msg, int position);
    }
}
