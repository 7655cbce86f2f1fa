/*
 * Loads a brand list for its view through a model that init creates and clear drops. getBrandList
 * can show the loading view first and then passes the request data to the model. Both the success
 * and the failure path hide the loading view before passing on the bean or the error.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SBContract
import com.alnofen.zhiting.activity.model.SBModel
import com.alnofen.zhiting.entity.mine.BrandListBean

class SBPresenter : BasePresenterImpl<SBContract.View>(), SBContract.Presenter {
    private var model: SBModel? = null

    override fun init() {
        model = SBModel()
    }
    override fun clear() {
        model = null
    }

    override fun getBrandList(
        requestData: List<NameValuePair>?,
        showLoading: Boolean
    ) {
        // Only showing the loading view depends on showLoading; both callbacks hide it whatever
        // showLoading held.
        if (showLoading) {
            mView?.showLoadingView()
        }
        model?.getBrandList(requestData, object : RequestDataCallback<BrandListBean>() {
            override fun onSuccess(obj: BrandListBean?) {
                super.onSuccess(obj)
                mView?.hideLoadingView()
                mView?.getBrandListSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getBrandListFail(errorCode, errorMessage)
            }
        })
    }

}
