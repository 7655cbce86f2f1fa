/*
 * Gathers what a scene setting screen needs. The presenter loads a device's detail by id and type,
 * the scene list for a device id, and the user's permissions by id. Each request reports to its
 * own success and failure pair on the view.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.DeviceDetailResponseEntity;
import com.alnofen.zhiting.entity.mine.PermissionBean;
import com.alnofen.zhiting.entity.scene.SceneListBean;

public interface SceneSettingForSW8Contract {
    interface View extends BaseView {
        void getDeviceDetailSuccess(DeviceDetailResponseEntity deviceDetailResponseEntity);

        void getDeviceDetailFail(int errorCode, String msg);

        void getSceneListSuccess(SceneListBean data);

        void getSceneListError(int errorCode, String msg);

        void getPermissionsSuccess(PermissionBean permissionBean);

        void onPermissionsFail(int errorCode, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getDeviceDetail(int id, int type);

        /**
         * Takes a showLoading flag, as getPermissions does, but getDeviceDetail has no such flag.
         */
        void getSceneList(int deviceId, boolean showLoading);

        void getPermissions(int id, boolean showLoading);
    }
}
