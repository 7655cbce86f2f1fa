/*
 * Reads and writes the plugin auto-update setting: each method hands a request to
 * PluginAutoUpdateSettingModel and passes the callback result back to the view. The model exists
 * only between init and clear. A call outside that span finds the model null, so it is dropped and
 * no callback ever reaches the view. Both methods hide the loading view before reporting. When
 * mView is null, the result is discarded.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.PluginAutoUpdateSettingContract
import com.alnofen.zhiting.activity.model.PluginAutoUpdateSettingModel
import com.alnofen.zhiting.entity.ResData
import com.alnofen.zhiting.entity.mine.PluginAutoUpdateSettingDataBean

class PluginAutoUpdateSettingPresenter : BasePresenterImpl<PluginAutoUpdateSettingContract.View>(),PluginAutoUpdateSettingContract.Presenter{
    /**
     * Null until init runs, and null again after clear; each request goes through a safe call on
     * it.
     */
    private var model:PluginAutoUpdateSettingModel? = null
    override fun init() {
        model = PluginAutoUpdateSettingModel()
    }

    override fun clear() {
        model = null
    }

    /**
     * Hides the loading view on either outcome but never shows it, so showing it is left to
     * whoever calls this method.
     */
    override fun getPluginAutoUpdateSetting() {
        model?.getPluginAutoUpdateSetting(object : RequestDataCallback<PluginAutoUpdateSettingDataBean>(){
            override fun onSuccess(obj: PluginAutoUpdateSettingDataBean?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.getPluginAutoUpdateSettingSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getPluginAutoUpdateSettingFail(errorCode,errorMessage)
            }
        })
    }

    /**
     * The same bean type that getPluginAutoUpdateSetting returns is sent here as the request body.
     * On success the view receives the raw ResData.
     */
    override fun setPluginAutoUpdateSetting(request: PluginAutoUpdateSettingDataBean) {
        model?.setPluginAutoUpdateSetting(request,object : RequestDataCallback<ResData>(){
            override fun onSuccess(obj: ResData?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.setPluginAutoUpdateSettingSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.setPluginAutoUpdateSettingFail(errorCode,errorMessage)
            }
        })
    }
}
