/*
 * Issues the HTTP GETs behind device categories through HTTPCaller. Each method passes its
 * callback straight through and parses the reply into the bean class it names. The category and
 * model lookups send name-value params, the mac lookup builds its URL from the mac with
 * HttpUrlConfig.getBluetoothDevice, and plugin detail is handed to a PluginLoginModel.
 */
package com.alnofen.zhiting.fragment.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.activity.model.PluginLoginModel;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean;
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean2;
import com.alnofen.zhiting.entity.home.DeviceTypeListBean;
import com.alnofen.zhiting.entity.scene.PluginDetailBean;

import java.util.List;

public class DeviceCategoryFragmentModel {
    /** First-level categories without params; a "type" param gives that category's second level with its models. */
    public void getDeviceType(List<NameValuePair> params, RequestDataCallback<DeviceTypeListBean> callback) {
        HTTPCaller.getInstance().get(DeviceTypeListBean.class, HttpUrlConfig.getDeviceTypes(), params, callback);
    }

    public void getPluginDetail(String pluginId, RequestDataCallback<PluginDetailBean> callback) {
        // A new PluginLoginModel is made per call, so this class keeps no state between requests.
        new PluginLoginModel().getPluginDetail(pluginId, callback);
    }

    public void getDeviceInfoByModel(List<NameValuePair> params, RequestDataCallback<BTDeviceTypeBean> callback) {
        // Replies here parse as BTDeviceTypeBean, while the mac lookup below parses into
        // BTDeviceTypeBean2.
        HTTPCaller.getInstance().get(BTDeviceTypeBean.class, HttpUrlConfig.getDeviceModels(), params, callback);
    }

    public void getDeviceDetailByMac(String mac, RequestDataCallback<BTDeviceTypeBean2> callback) {
        HTTPCaller.getInstance().get(BTDeviceTypeBean2.class, HttpUrlConfig.getBluetoothDevice(mac), callback);
    }
}
