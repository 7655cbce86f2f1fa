/*
 * Declares the contract for a device settings screen. It covers member info, permissions,
 * extensions, device detail, renaming, deletion, notification toggles and common-device flags.
 * Presenter methods take ids or request objects and report back only through View callbacks. Model
 * methods take the same inputs plus a RequestDataCallback typed to the server result. Several View
 * callbacks receive a different shape than the Model delivers, so the presenter converts between
 * them. Presenter also has calls with no Model method here, such as the common-device pair.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.bean.DeviceDetailBean;
import com.alnofen.zhiting.entity.DeleteSaResponseEntity;
import com.alnofen.zhiting.entity.DeviceDetailResponseEntity;
import com.alnofen.zhiting.entity.ExtensionBean;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.home.RoomDeviceListBean;
import com.alnofen.zhiting.entity.mine.DeleteSARequest;
import com.alnofen.zhiting.entity.mine.IdBean;
import com.alnofen.zhiting.entity.mine.MemberDetailBean;
import com.alnofen.zhiting.entity.mine.NotificationSettingRequestBean;
import com.alnofen.zhiting.entity.mine.PermissionBean;
import com.alnofen.zhiting.request.AddHCRequest;

import java.util.List;

public interface DeviceSettingContract {
    interface Model {

        void getUserInfo(int uid, RequestDataCallback<MemberDetailBean> requestDataCallback);

        /**
         * The device id is a long here and in setDeviceNotificationSetting, while the other device
         * calls take an int.
         */
        void getDeviceNotificationSetting(long deviceId, RequestDataCallback<NotificationSettingRequestBean> requestDataCallback);

        void getDeviceDetail(int deviceId, RequestDataCallback<DeviceDetailBean> requestDataCallback);

        void getPermissions(int departmentId, RequestDataCallback<PermissionBean> requestDataCallback);

        void getExtensions(RequestDataCallback<ExtensionBean> requestDataCallback);

        /**
         * The Model returns a DeleteSaResponseEntity, but deleteSaSuccess on View takes an int, so
         * the presenter must map one to the other.
         */
        void deleteSa(DeleteSARequest request, RequestDataCallback<DeleteSaResponseEntity> requestDataCallback);

        void getDeviceDetailRestructure(int deviceId, RequestDataCallback<DeviceDetailResponseEntity> requestDataCallback);

        void delDevice(int uid, RequestDataCallback<Object> requestDataCallback);

        void updateName(int deviceId, String name, RequestDataCallback<Object> requestDataCallback);

        void addScHome(AddHCRequest request, RequestDataCallback<IdBean> requestDataCallback);

        /**
         * 开启/关闭消息通知
         *
         * @param deviceId:
         * @param isOn:            是否开启
         * @param requestCallback
         */
        void setDeviceNotificationSetting(long deviceId, boolean isOn, RequestDataCallback<ResData> requestCallback);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfo(int uid);

        void getPermissions(int departmentId);

        void getExtensions();

        void getDeviceDetailRestructure(int deviceId);

        void deleteSa(DeleteSARequest request);

        void getDeviceNotificationSetting(long deviceId);

        /**
         * Unlike Model.updateName, this takes an extra isroom int, which the presenter consumes
         * before the Model call.
         */
        void updateName(int id, String name, int isroom);

        void addScHome(AddHCRequest request);
        void setDeviceNotificationSetting(long deviceId, boolean isOn);
        /**
         * 获取常用设备的状态
         */
        void getCommonDevices();
        /**
         * The room device id is a String here, while other ids in this contract are numeric.
         */
        void setCommonDevices(String roomDeviceId, boolean common);

        void delDevice(int deviceId);
    }

    interface View extends BaseView {
        /**
         * 获取常用设备的状态
         * @param roomDeviceIds
         */
        void getCommonDevicesSuccess(RoomDeviceListBean roomDeviceIds);

        void getCommonDevicesFailed(int code, String msg);

        void getDeviceDetailRestructureSuccess(DeviceDetailResponseEntity deviceDetailResponseEntity);

        void deleteSaSuccess(int positionSoftware);

        void deleteSaFailed(int code, String msg);

        void updateNameSuccess();

        void createHomeOrCompanySuccess(IdBean info);

        void createHomeOrCompanyFail(int code, String msg);
        /**
         * Echoes the requested state, so the View can set its toggle without reading the ResData
         * body.
         */
        void setDeviceNotificationSettingSuccess(boolean isOn);
        void setDeviceNotificationSettingFail(int code, String msg);
        void getDeviceNotificationSettingSuccess(NotificationSettingRequestBean notificationSettingRequestBean);


        void getDeviceNotificationSettingFail(int code,String msg);
        /**
         * 设置常用设备失败
         * @param code
         * @param msg
         */
        void setCommonDevicesFail(int code, String msg);

        /**
         * 设置常用设备的回调
         * @param common
         */
        void setCommonDevicesSuccess(boolean common);

        void delDeviceSuccess();

        void getUserInfoSuccess(MemberDetailBean memberDetailBean);

        void getUserInfoFail(int code, String error);

        void getPermissionsSuccess(PermissionBean permissionBean);

        /**
         * Receives a List of strings, while Model.getExtensions delivers an ExtensionBean, so the
         * presenter unpacks it first.
         */
        void getExtensionsSuccess(List<String> extensionBean);

        void getExtensionsFail(int code, String message);

        /**
         * A general failure callback, in addition to the request-specific Fail methods.
         */
        void getFail(int code, String resDesc);

    }
}
