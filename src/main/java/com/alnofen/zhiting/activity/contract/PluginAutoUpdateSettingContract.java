/*
 * Reads and writes the plugin auto-update setting with one bean type in both directions, so a
 * fetched bean can be changed and passed to setPluginAutoUpdateSetting. The write reports success
 * with a ResData rather than the saved bean.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.PluginAutoUpdateSettingDataBean;

public interface PluginAutoUpdateSettingContract {
    interface Presenter extends BasePresenter<View> {
        void getPluginAutoUpdateSetting();

        void setPluginAutoUpdateSetting(PluginAutoUpdateSettingDataBean request);
    }

    interface View extends BaseView {
        void getPluginAutoUpdateSettingSuccess(PluginAutoUpdateSettingDataBean data);

        void getPluginAutoUpdateSettingFail(int errorCode, String msg);

        void setPluginAutoUpdateSettingSuccess(ResData data);

        void setPluginAutoUpdateSettingFail(int errorCode, String msg);
    }
}
