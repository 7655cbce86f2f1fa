/*
 * Manages device notification permission at two levels: a setting that covers all devices, and a
 * setting for one device addressed by its id. The presenter reads the current settings, with an
 * optional loading indicator, and writes either level.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.DeviceNotificationSettingBeans;

public class DeviceNotificationManagementContract {
    public interface Presenter extends BasePresenter<View> {
        void getNotificationSetting(boolean showLoading);

        /**
         * The model sends this as the JSON body {"permission":value} to notification_devices. The
         * per-device variant sends the same body to a path that ends in the device id.
         */
        void setNotificationSetting(boolean permission);

        void setDeviceNotificationSetting(long deviceId, boolean permission);
    }

    public interface View extends BaseView {
        void getNotificationSettingSuccess(DeviceNotificationSettingBeans data);

        void getNotificationSettingFail(int errorCode, String msg);

        void setNotificationSettingSuccess(boolean permission, ResData data);

        void setNotificationSettingFail(int errorCode, String msg);

        /**
         * Gets back the same deviceId and permission that were passed to
         * setDeviceNotificationSetting, so the callback itself identifies which device changed and
         * to what.
         */
        void setDeviceNotificationSettingSuccess(long deviceId, boolean permission);

        void setDeviceNotificationSettingFail(int errorCode, String msg);
    }
}
