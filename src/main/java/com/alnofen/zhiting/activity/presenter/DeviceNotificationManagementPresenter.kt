/*
 * Connects the device-notification screen to its model. Each method starts one model request and
 * sends the callback to the matching success or failure method on the view. The model exists only
 * between init and clear, and calls made outside that span do nothing because of the safe call.
 * Every callback hides the loading view before it reports.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.DeviceNotificationManagementContract
import com.alnofen.zhiting.activity.model.DeviceNotificationManagementModel
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.DeviceNotificationSettingBeans

class DeviceNotificationManagementPresenter :
    BasePresenterImpl<DeviceNotificationManagementContract.View?>(),
    DeviceNotificationManagementContract.Presenter {
    /**
     * Null until init runs and again after clear. Each request goes through it with a safe call.
     */
    private var model: DeviceNotificationManagementModel? = null

    override fun init() {
        model = DeviceNotificationManagementModel()
    }

    override fun clear() {
        model = null
    }


    /**
     * showLoading only decides whether the spinner appears. Both outcomes hide it, so a silent
     * refresh with false still ends in hideLoadingView. The bean passed on success may be null.
     */
    override fun getNotificationSetting(showLoading: Boolean) {
        if (showLoading) mView?.showLoadingView()
        model?.getNotificationSetting(object : RequestDataCallback<DeviceNotificationSettingBeans>() {
            override fun onSuccess(data: DeviceNotificationSettingBeans?) {
                super.onSuccess(data)
                mView?.hideLoadingView()
                mView?.getNotificationSettingSuccess(data)
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                mView?.hideLoadingView()
                mView?.getNotificationSettingFail(code, msg)
            }
        })
    }

    override fun setNotificationSetting(permission: Boolean) {
        model?.setNotificationSetting(permission, object : RequestDataCallback<ResData?>() {
            override fun onSuccess(data: ResData?) {
                super.onSuccess(data)
                mView?.hideLoadingView()
                // The requested permission is passed back along with the response, so the view
                // learns which value was applied, for example false after a switch is turned off.
                mView?.setNotificationSettingSuccess(permission ,data)
            }

            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                mView?.hideLoadingView()
                mView?.setNotificationSettingFail(code, msg)
            }
        })
    }

    /**
     * Success reports the deviceId and permission that were sent, not the response, for example
     * (42, true). The view can then update that one device's entry.
     */
    override fun setDeviceNotificationSetting(deviceId:Long ,permission: Boolean) {
        model?.setDeviceNotificationSetting(deviceId, permission, object : RequestDataCallback<ResData?>() {
            override fun onSuccess(data: ResData?) {
                super.onSuccess(data)
                mView?.hideLoadingView()
                mView?.setDeviceNotificationSettingSuccess(deviceId,permission)
            }
            override fun onFailed(code: Int, msg: String) {
                super.onFailed(code, msg)
                mView?.hideLoadingView()
                mView?.setDeviceNotificationSettingFail(code, msg)
            }
        })
    }
}
