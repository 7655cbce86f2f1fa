/*
 * Presenter for the saved Wi-Fi list that sends list and delete calls to a ConfigWifiListModel and
 * reports each outcome to the view. The model exists only between init and clear, so a call
 * outside that span is skipped by model?. and no callback fires. A reply that arrives after the
 * view is gone is absorbed by mView?.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.entity.ConfigWifiListResp
import com.alnofen.zhiting.fragment.contract.ConfigWifiListContract
import com.alnofen.zhiting.fragment.model.ConfigWifiListModel
import com.alnofen.zhiting.request.DeleteWifiRequest

class ConfigWifiListPresenter : BasePresenterImpl<ConfigWifiListContract.View?>(), ConfigWifiListContract.Presenter {
    private var model: ConfigWifiListModel? = null

    override fun init() {
        model = ConfigWifiListModel()
    }

    override fun clear() {
        model = null
    }

    override fun getWifiList(frequency: Int) {
        model?.getWifiList(frequency, object : RequestDataCallback<ConfigWifiListResp>() {
            override fun onSuccess(obj: ConfigWifiListResp?) {
                // Only the wifi_list inside the reply reaches the view, and a null reply passes
                // null.
                mView?.onGetWifiListSuccess(obj?.wifi_list)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.onGetWifiListError(errorCode, errorMessage)
            }
        })
    }

    override fun deleteWifi(ids: List<Long>?) {
        val request = DeleteWifiRequest()
        // The ids are wrapped in DeleteWifiRequest, and the model receives that object as JSON
        // text built by GsonConverter.
        request.ids = ids
        model?.deleteWifi(GsonConverter.getGson().toJson(request), object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.onDeleteSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.onDeleteError(errorCode, errorMessage)
            }
        })
    }
}
