/*
 * Reads a device's network details and its signal strength as two separate requests. Both are
 * addressed by a plugin id and an iid. The matching model builds both URLs from these two strings
 * under the path plugin/{pluginId}/devices/{iid}, ending in net_info or net_intensity.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.home.DeviceNetInfo;
import com.alnofen.zhiting.entity.home.NetIntensity;

public interface DeviceNetInfoContract {

    interface Presenter extends BasePresenter<View> {
        void getNetIntensity(String pluginId, String iid);

        void getNetInfo(String pluginId, String iid);
    }

    interface View extends BaseView {
        void onGetNetInfoSuccess(DeviceNetInfo netInfo);

        void onGetNetInfoError(int errorCode, String msg);

        void onGetNetIntensitySuccess(NetIntensity netIntensity);

        void onGetNetIntensityError(int errorCode, String msg);
    }
}
