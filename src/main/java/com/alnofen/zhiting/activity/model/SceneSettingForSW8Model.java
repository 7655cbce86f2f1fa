/*
 * Gathers what the scene settings of a device need: the device detail, the scenes tied to that
 * device and the user's permissions. The permissions call is reused from PluginCreateModel.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.DeviceDetailResponseEntity;
import com.alnofen.zhiting.entity.mine.PermissionBean;
import com.alnofen.zhiting.entity.scene.SceneListBean;

import java.util.Collections;

public class SceneSettingForSW8Model {
    public void getDeviceDetail(int id, int type, RequestDataCallback<DeviceDetailResponseEntity> callback) {
        // The id goes in the path and type goes as a query pair, so id 3 with type 1 asks for
        // "devices/3" with type=1.
        HTTPCaller.getInstance().get(DeviceDetailResponseEntity.class, HttpUrlConfig.getUrl("devices/" + id),
                Collections.singletonList(new NameValuePair("type", String.valueOf(type))), callback);
    }

    public void getSceneList(int deviceId, RequestDataCallback<SceneListBean> callback) {
        // The scene list is filtered by device through the device_id pair, not by path, so
        // deviceId 3 sends device_id=3 to "scenes".
        HTTPCaller.getInstance().get(SceneListBean.class, HttpUrlConfig.getUrl("scenes"),
                Collections.singletonList(new NameValuePair("device_id", String.valueOf(deviceId))), callback);
    }

    public void getPermissions(int id, RequestDataCallback<PermissionBean> callback) {
        new PluginCreateModel().getPermissions(id, callback);
    }
}
