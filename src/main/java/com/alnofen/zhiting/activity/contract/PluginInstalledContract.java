/*
 * Supports the list of installed plugins. The presenter reads the user's permissions, loads the
 * list from name-value parameters, adds or updates a plugin, and switches a plugin on or off. The
 * add-or-update request and the switch carry a list position that comes back in both of their
 * callbacks.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.PluginListBean;
import com.alnofen.zhiting.entity.mine.OperatePluginBean;
import com.alnofen.zhiting.entity.mine.PermissionBean;
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest;

import java.util.List;

public interface PluginInstalledContract {
    interface Presenter extends BasePresenter<View> {
        void getPermissions(int id);

        /**
         * The position passes through to addOrUpdatePluginsSuccess and addOrUpdatePluginsFail, so
         * the view can update that one entry instead of reloading the whole list.
         */
        void addOrUpdatePlugins(AddOrUpdatePluginRequest request, String name, int position);

        void getPluginList(List<NameValuePair> requestData, boolean showLoading);

        /**
         * The isEnable flag does not come back in the callbacks; only pos does. The view must
         * remember which state it asked for.
         */
        void switchPlugin(String id, boolean isEnable, int pos);
    }

    interface View extends BaseView {
        void getPermissionsSuccess(PermissionBean permissionBean);

        void getPermissionsFail(int errorCode, String msg);

        void addOrUpdatePluginsSuccess(OperatePluginBean operatePluginBean, int position);

        void addOrUpdatePluginsFail(int errorCode, String msg, int position);

        void getPluginListSuccess(PluginListBean pluginListBean);

        void getPluginListFail(int errorCode, String msg);

        void switchPluginSuccess(int pos);

        void switchPluginFail(int errorCode, String msg, int pos);
    }
}
