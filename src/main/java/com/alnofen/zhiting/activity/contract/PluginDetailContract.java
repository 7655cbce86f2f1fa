/*
 * Works on one plugin addressed by a string id. The presenter can load its detail, add or update
 * it with a request and a name, remove it or restart it. Every request reports failure through one
 * shared callback.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.mine.OperatePluginBean;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest;

public interface PluginDetailContract {
    interface Presenter extends BasePresenter<View> {
        void getPluginDetail(String id);

        void addOrUpdatePlugins(AddOrUpdatePluginRequest request, String name);

        void removePlugin(String id);

        void restartPlugin(String id);
    }

    interface View extends BaseView {
        void getPluginDetailSuccess(PluginDetailBean pluginDetailBean);

        void addOrUpdatePluginsSuccess(OperatePluginBean operatePluginBean);

        void removePluginSuccess();

        void restartPluginSuccess();

        /**
         * Shared by all four requests, so the view cannot tell from the arguments which operation
         * failed.
         */
        void requestFail(int errorCode, String msg);
    }
}
