/*
 * Presenter for choosing a device category and then a device. It routes each request to
 * DeviceCategoryFragmentModel and passes the parsed result, or the error code and message, to the
 * matching view method. First-level and second-level types use the same model call and differ only
 * in the parameters sent. The two device-info lookups share one failure callback. The model is set
 * in init and dropped in clear, and calls outside that span do nothing.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean
import com.alnofen.zhiting.entity.home.BTDeviceTypeBean2
import com.alnofen.zhiting.entity.home.DeviceTypeListBean
import com.alnofen.zhiting.entity.scene.PluginDetailBean
import com.alnofen.zhiting.event.BTDeviceAddEvent
import com.alnofen.zhiting.fragment.contract.DeviceCategoryFragmentContract
import com.alnofen.zhiting.fragment.model.DeviceCategoryFragmentModel

class DeviceCategoryFragmentPresenter : BasePresenterImpl<DeviceCategoryFragmentContract.View?>(), DeviceCategoryFragmentContract.Presenter {
    private var model: DeviceCategoryFragmentModel? = null

    override fun init() {
        model = DeviceCategoryFragmentModel()
    }

    override fun clear() {
        model = null
    }

    override fun getDeviceFirstType() {
        // First-level types are requested with no parameter list; getDeviceSecondType reuses this
        // call with the caller's parameters.
        model?.getDeviceType(null, object : RequestDataCallback<DeviceTypeListBean>() {
            override fun onSuccess(obj: DeviceTypeListBean?) {
                mView?.getDeviceFirstTypeSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.getDeviceFirstTypeFail(errorCode, errorMessage)
            }
        })
    }

    override fun getDeviceSecondType(requestData: List<NameValuePair>?) {
        model?.getDeviceType(requestData, object : RequestDataCallback<DeviceTypeListBean>() {
            override fun onSuccess(obj: DeviceTypeListBean?) {
                mView?.getDeviceSecondTypeSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.getDeviceSecondTypeFail(errorCode, errorMessage)
            }
        })
    }

    override fun getPluginDetail(pluginId: String?) {
        model?.getPluginDetail(pluginId, object : RequestDataCallback<PluginDetailBean>() {
            override fun onSuccess(obj: PluginDetailBean?) {
                mView?.getPluginDetailSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.getPluginDetailFail(errorCode, errorMessage)
            }
        })
    }

    /** The models matching model (and, when not empty, the general module type). */
    override fun getDeviceInfoByModel(model: String?, type: String?) {
        // The model pair is always sent, even when its value is null, while type is added only
        // when it has text. For model A1 and an empty type, the list holds just model=A1.
        val params = mutableListOf(NameValuePair("model", model))
        if (!type.isNullOrEmpty()) params.add(NameValuePair("type", type))
        // The parameter named model shadows the field, so this.model is needed to reach the
        // DeviceCategoryFragmentModel.
        this.model?.getDeviceInfoByModel(params, object : RequestDataCallback<BTDeviceTypeBean>() {
            override fun onSuccess(obj: BTDeviceTypeBean?) {
                // A null reply is dropped, so neither the success nor the fail method of the view
                // is called.
                if (obj != null) mView?.getDeviceInfoSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.getDeviceInfoFail(errorCode, errorMessage)
            }
        })
    }

    override fun getDeviceDetailByMacAddress(event: BTDeviceAddEvent?) {
        // If the event is null, a null MAC is sent, and the event's model passed on success is
        // also null.
        model?.getDeviceDetailByMac(event?.mac, object : RequestDataCallback<BTDeviceTypeBean2>() {
            override fun onSuccess(obj: BTDeviceTypeBean2?) {
                // The model from the add event travels with the looked-up detail; as above, a null
                // reply reaches the view not at all.
                if (obj != null) mView?.getDeviceInfoSuccess(obj, event?.model)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                // This failure method is shared with the lookup by model, so the callback alone
                // does not show which lookup failed.
                mView?.getDeviceInfoFail(errorCode, errorMessage)
            }
        })
    }
}
