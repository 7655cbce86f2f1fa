/*
 * Fetches a device's signal strength and its network details through a model and relays each
 * outcome to the view. Both requests take the same plugin and instance identifiers. Init creates
 * the model and clear drops it, after which both calls do nothing.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.DeviceNetInfoContract
import com.alnofen.zhiting.activity.model.DeviceNetInfoModel
import com.alnofen.zhiting.entity.home.DeviceNetInfo
import com.alnofen.zhiting.entity.home.NetIntensity

class DeviceNetInfoPresenter : BasePresenterImpl<DeviceNetInfoContract.View?>(), DeviceNetInfoContract.Presenter {
    /**
     * This is null before init and after clear, and each request goes through a safe call, so no
     * request is sent while it is null.
     */
    private var model: DeviceNetInfoModel? = null

    override fun init() {
        model = DeviceNetInfoModel()
    }

    override fun clear() {
        model = null
    }

    override fun getNetIntensity(pluginId: String?, iid: String?) {
        model?.getNetIntensity(pluginId, iid, object : RequestDataCallback<NetIntensity>() {
            override fun onSuccess(obj: NetIntensity?) {
                mView?.onGetNetIntensitySuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.onGetNetIntensityError(errorCode, errorMessage)
            }
        })
    }

    override fun getNetInfo(pluginId: String?, iid: String?) {
        model?.getNetInfo(pluginId, iid, object : RequestDataCallback<DeviceNetInfo>() {
            override fun onSuccess(obj: DeviceNetInfo?) {
                mView?.onGetNetInfoSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.onGetNetInfoError(errorCode, errorMessage)
            }
        })
    }
}
