/*
 * Loads one plugin's detail by its plugin id, with separate success and failure callbacks. The
 * detail bean is the same PluginDetailBean type that PluginDetailContract uses.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;

public interface PluginLoginContract {
    interface Presenter extends BasePresenter<View> {
        void getPluginDetail(String pluginId);
    }

    interface View extends BaseView {
        void getPluginDetailSuccess(PluginDetailBean pluginDetailBean);

        void getPluginDetailFail(int errorCode, String msg);
    }
}
