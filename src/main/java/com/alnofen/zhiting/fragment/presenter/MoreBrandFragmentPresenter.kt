/*
 * Presenter for the more-brands list. Brand lists come from SBModel and plugin installs from
 * PluginInstalledModel; both are created in init and dropped in clear, so calls outside that span
 * do nothing. The brand request can show a loading view, which both of its outcomes hide. The
 * plugin request carries the list position through to both of its callbacks, so the view can
 * update the single item that was acted on.
 */
package com.alnofen.zhiting.fragment.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.model.PluginInstalledModel
import com.alnofen.zhiting.activity.model.SBModel
import com.alnofen.zhiting.entity.mine.BrandListBean
import com.alnofen.zhiting.entity.mine.OperatePluginBean
import com.alnofen.zhiting.fragment.contract.MoreBrandFragmentContract
import com.alnofen.zhiting.request.AddOrUpdatePluginRequest

class MoreBrandFragmentPresenter : BasePresenterImpl<MoreBrandFragmentContract.View>(), MoreBrandFragmentContract.Presenter {
    private var sbModel: SBModel? = null
    private var pluginModel: PluginInstalledModel? = null

    override fun init() {
        sbModel = SBModel()
        pluginModel = PluginInstalledModel()
    }

    override fun clear() {
        sbModel = null
        pluginModel = null
    }

    /**
     * requestData is passed to SBModel exactly as the caller built it.
     */
    override fun getBrandList(requestData: List<NameValuePair>?, showLoading: Boolean) {
        if (showLoading) {
            mView?.showLoadingView()
        }
        sbModel?.getBrandList(requestData, object : RequestDataCallback<BrandListBean>() {
            override fun onSuccess(obj: BrandListBean?) {
                super.onSuccess(obj)
                // The loading view is hidden here even when showLoading was false.
                mView?.hideLoadingView()
                mView?.getBrandListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getBrandListFail(errorCode, errorMessage)
            }
        })
    }

    /**
     * name goes to the model alongside the request, and this presenter does not use it itself.
     */
    override fun addOrUpdatePlugins(request: AddOrUpdatePluginRequest?, name: String?, position: Int) {
        pluginModel?.addOrUpdatePlugins(request, name, object : RequestDataCallback<OperatePluginBean>() {
            override fun onSuccess(obj: OperatePluginBean?) {
                super.onSuccess(obj)
                // position is the value captured when the call was made; the list is not read
                // again when the reply comes back.
                mView?.addOrUpdatePluginsSuccess(obj, position)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.addOrUpdatePluginsFail(errorCode, errorMessage, position)
            }
        })
    }
}
