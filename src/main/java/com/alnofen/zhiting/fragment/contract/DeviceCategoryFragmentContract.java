/*
 * Couples a device-category presenter with its view for five lookups: first-level categories,
 * second-level categories from name-value params, plugin detail by id, device info by model and
 * type, and device detail from a BTDeviceAddEvent. Categories and plugin detail each have their
 * own success and fail methods, and every fail method takes a code and a message.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean2;
import com.alnofen.zhiting.entity.home.DeviceTypeListBean;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;
import com.alnofen.zhiting.event.BTDeviceAddEvent;

import java.util.List;

public interface DeviceCategoryFragmentContract {

    interface Presenter extends BasePresenter<View> {
        void getDeviceFirstType();

        void getDeviceSecondType(List<NameValuePair> requestData);

        void getPluginDetail(String pluginId);

        void getDeviceInfoByModel(String model, String type);

        void getDeviceDetailByMacAddress(BTDeviceAddEvent event);
    }

    interface View extends BaseView {
        void getPluginDetailSuccess(PluginDetailBean pluginDetailBean);

        void getPluginDetailFail(int code, String msg);

        void getDeviceFirstTypeSuccess(DeviceTypeListBean bean);

        void getDeviceFirstTypeFail(int code, String msg);

        void getDeviceSecondTypeSuccess(DeviceTypeListBean bean);

        void getDeviceSecondTypeFail(int code, String msg);

        void getDeviceInfoSuccess(BTDeviceTypeBean deviceTypeBean);

        /**
         * The model and mac lookups share getDeviceInfoFail, but they report success through two
         * overloads; this one takes the BTDeviceTypeBean2 reply together with a model string.
         */
        void getDeviceInfoSuccess(BTDeviceTypeBean2 bean, String model);

        void getDeviceInfoFail(int code, String msg);
    }
}
