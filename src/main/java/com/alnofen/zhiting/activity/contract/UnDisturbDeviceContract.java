/*
 * Manages do-not-disturb at two levels. The device level is a switch for one device addressed by
 * its id. The general setting is read as a bean and written as a raw string body. Each request has
 * its own success and failure pair on the view.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.UnDisturbDevicesResponseBean;
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean;

public class UnDisturbDeviceContract {
    public interface Presenter extends BasePresenter<View> {
        void getUnDisturbDeviceSetting(boolean showLoading);

        void updateUnDisturbDeviceSetting(long deviceId, boolean isChecked);

        void getUnDisturbSetting(boolean showLoading);

        /**
         * Takes a body that is already serialized, in the same shape as updateUnDisturbSetting in
         * MessageSettingContract.
         */
        void updateUnDisturbSetting(String body);
    }

    public interface View extends BaseView {
        void getUnDisturbDeviceSettingSuccess(UnDisturbDevicesResponseBean data);

        void getUnDisturbDeviceSettingFail(int errorCode, String msg);

        void updateUnDisturbSettingSuccess(ResData data);

        void updateUnDisturbSettingFail(int errorCode, String msg);

        /**
         * Carries the same deviceId and isChecked that were passed to
         * updateUnDisturbDeviceSetting, so the view knows which row changed and to what state.
         */
        void updateUnDisturbDeviceSettingSuccess(long deviceId, boolean isChecked);

        void updateUnDisturbDeviceSettingFail(int errorCode, String msg);

        void getUnDisturbSettingSuccess(UnDisturbSettingBean data);

        void getUnDisturbSettingFail(int errorCode, String msg);
    }
}
