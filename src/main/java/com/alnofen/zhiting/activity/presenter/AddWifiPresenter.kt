/*
 * Turns the view's Wi-Fi add and update calls into AddWifiModel requests and reports each outcome
 * back to the view. The model exists only between init and clear. Calls made outside that window
 * go through model?, so they send nothing. Results reach the view only while mView is non-null.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.gsonutils.GsonConverter
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.AddWifiContract
import com.alnofen.zhiting.activity.model.AddWifiModel
import com.alnofen.zhiting.entity.ConfigWifiBean
import com.alnofen.zhiting.request.AddWifiRequest

class AddWifiPresenter : BasePresenterImpl<AddWifiContract.View?>(), AddWifiContract.Presenter {
    /**
     * Null until init, and set back to null by clear.
     */
    private var model: AddWifiModel? = null

    override fun init() {
        model = AddWifiModel()
    }

    override fun clear() {
        model = null
    }

    override fun addWifi(request: AddWifiRequest?) {
        // A null request is still serialized, so Gson sends the JSON literal null as the body.
        model?.addWifi(GsonConverter.getGson().toJson(request), object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.onAddWifiSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.onAddWifiError(errorCode, errorMessage)
            }
        })
    }

    override fun updateWifi(bean: ConfigWifiBean?) {
        // With no bean, no request is sent and the view gets neither a success nor an error.
        if (bean == null) return
        // Only the encrypted fields go out: the bean also holds the decrypted name and password.
        val request = AddWifiRequest()
        request.ssid_hash = bean.ssid_hash
        request.password_encrypt = bean.password_encrypt
        request.salt = bean.salt
        request.frequency = bean.frequency
        request.status = bean.status
        // bean.id picks the entry to change, and the trimmed request built above becomes the body.
        model?.updateWifi(bean.id, GsonConverter.getGson().toJson(request), object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.onUpdateWifiSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.onUpdateWifiError(errorCode, errorMessage)
            }
        })
    }
}
