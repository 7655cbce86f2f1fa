/*
 * Fetches one plugin's detail for a login view: getPluginDetail passes the id to a model created
 * in init and hands either the bean or the error code and message to the view. Between clear and
 * the next init the model is null, so a request is skipped and neither view callback fires.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.PluginLoginContract
import com.alnofen.zhiting.activity.model.PluginLoginModel
import com.alnofen.zhiting.entity.scene.PluginDetailBean

class PluginLoginPresenter : BasePresenterImpl<PluginLoginContract.View>(), PluginLoginContract.Presenter {
    private var model: PluginLoginModel? = null

    override fun init() {
        model = PluginLoginModel()
    }

    override fun clear() {
        model = null
    }

    override fun getPluginDetail(pluginId: String?) {
        model?.getPluginDetail(pluginId, object : RequestDataCallback<PluginDetailBean>() {
            override fun onSuccess(obj: PluginDetailBean?) {
                super.onSuccess(obj)
                mView?.getPluginDetailSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.getPluginDetailFail(errorCode, errorMessage)
            }
        })
    }
}
