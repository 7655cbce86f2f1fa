/*
 * Requests a plugin list for a search screen through a model that init builds and clear releases.
 * getCreateList can raise the loading view and passes the request data straight to the model. On
 * success or failure it hides the loading view, then hands the PluginListBean, or the error code
 * and nullable message, to the view.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SBSearchContract
import com.alnofen.zhiting.activity.model.SBSearchModel
import com.alnofen.zhiting.entity.PluginListBean

class SBSearchPresenter : BasePresenterImpl<SBSearchContract.View>(), SBSearchContract.Presenter {
    private var model: SBSearchModel? = null

    override fun init() {
        model = SBSearchModel()
    }
    override fun clear() {
        model = null
    }

    override fun getCreateList(
        requestData: List<NameValuePair>?,
        showLoading: Boolean
    ) {
        if (showLoading) {
            mView?.showLoadingView()
        }
        // Before init or after clear the model is null, so the request is skipped and neither view
        // callback runs.
        model?.getCreateList(requestData,object : RequestDataCallback<PluginListBean>() {
            override fun onSuccess(obj: PluginListBean?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.getCreateListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getCreateListFail(errorCode, errorMessage)
            }
        })
    }

}
