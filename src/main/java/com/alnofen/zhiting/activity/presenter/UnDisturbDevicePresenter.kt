/*
 * Fetches and updates do-not-disturb settings, both per device and overall, through
 * UnDisturbDeviceModel and reports each outcome to the view. Each request passes a
 * RequestDataCallback whose success and failure branches first hide the loading view, then call
 * the matching view method. Only the two get methods can show the loading view, and only when the
 * caller asks; the update methods hide it without showing it. Requests run only between init and
 * clear, while model is set.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.UnDisturbDeviceContract
import com.alnofen.zhiting.activity.model.UnDisturbDeviceModel
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.UnDisturbDevicesResponseBean
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean
import com.alnofen.zhiting.entity.mine.UnDisturbSettingRequestBean

class UnDisturbDevicePresenter : BasePresenterImpl<UnDisturbDeviceContract.View>(),
    UnDisturbDeviceContract.Presenter {
    /**
     * Set by init and cleared by clear; while it is null, every request below is skipped.
     */
    private var model: UnDisturbDeviceModel? = null
    override fun init() {
        model = UnDisturbDeviceModel()
    }

    override fun clear() {
        model = null
    }

    override fun getUnDisturbDeviceSetting(showLoading: Boolean) {
        // The spinner is optional for the caller, but the callbacks hide it on every outcome
        // whether or not it was shown.
        if (mView != null && showLoading) {
            mView?.showLoadingView()
        }
        model?.getUnDisturbDeviceSetting(object :
            RequestDataCallback<UnDisturbDevicesResponseBean>() {
            override fun onSuccess(obj: UnDisturbDevicesResponseBean?) {
                super.onSuccess(obj)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.getUnDisturbDeviceSettingSuccess(obj)
                }
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.getUnDisturbDeviceSettingFail(errorCode, errorMessage)
                }
            }
        })
    }

    override fun updateUnDisturbDeviceSetting(deviceId: Long, isChecked: Boolean) {
        model?.updateUnDisturbDeviceSetting(
            deviceId,
            GsonConverter.getGson().toJson(UnDisturbSettingRequestBean(isChecked)),
            object : RequestDataCallback<ResData>() {
                override fun onSuccess(obj: ResData?) {
                    super.onSuccess(obj)
                    if (mView != null) {
                        mView?.hideLoadingView()
                        // Echoes the deviceId and isChecked from the call rather than from the
                        // response, so the view can update the row it toggled.
                        mView?.updateUnDisturbDeviceSettingSuccess(deviceId, isChecked)
                    }
                }

                override fun onFailed(errorCode: Int, errorMessage: String) {
                    super.onFailed(errorCode, errorMessage)
                    if (mView != null) {
                        mView?.hideLoadingView()
                        mView?.updateUnDisturbDeviceSettingFail(errorCode, errorMessage)
                    }
                }
            })
    }

    override fun getUnDisturbSetting(showLoading: Boolean) {
        if (mView != null && showLoading) {
            mView?.showLoadingView()
        }
        model?.getUnDisturbSetting(object :
            RequestDataCallback<UnDisturbSettingBean>() {
            override fun onSuccess(obj: UnDisturbSettingBean?) {
                super.onSuccess(obj)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.getUnDisturbSettingSuccess(obj)
                }
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.getUnDisturbSettingFail(errorCode, errorMessage)
                }
            }
        })
    }

    /**
     * Unlike the per-device update, the body arrives already serialized, and this method sends it
     * as given.
     */
    override fun updateUnDisturbSetting(body: String) {
        model?.updateUnDisturbSetting(body, object : RequestDataCallback<ResData>() {
            override fun onSuccess(obj: ResData?) {
                super.onSuccess(obj)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.updateUnDisturbSettingSuccess(obj)
                }
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                if (mView != null) {
                    mView?.hideLoadingView()
                    mView?.updateUnDisturbSettingFail(errorCode, errorMessage)
                }
            }
        })
    }

}
