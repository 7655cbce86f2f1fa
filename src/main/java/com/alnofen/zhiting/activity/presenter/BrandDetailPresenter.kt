/*
 * Loads one brand's detail through SBModel, shows the loading view while the request runs, and
 * passes the result or the error code to the view.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.BrandDetailContract
import com.alnofen.zhiting.activity.model.SBModel
import com.alnofen.zhiting.entity.mine.BrandsBean

class BrandDetailPresenter : BasePresenterImpl<BrandDetailContract.View>(), BrandDetailContract.Presenter {
    /**
     * Created in init and dropped in clear.
     */
    private var model: SBModel? = null

    override fun init() {
        model = SBModel()
    }

    override fun clear() {
        model = null
    }

    override fun getBrandDetail(name: String?) {
        mView?.showLoadingView()
        model?.getBrandDetail(name, object : RequestDataCallback<BrandsBean>() {
            override fun onSuccess(obj: BrandsBean?) {
                super.onSuccess(obj)
                // The loading view is hidden on both paths before the view receives the outcome.
                mView?.hideLoadingView()
                mView?.getBrandDetailSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.hideLoadingView()
                mView?.getBrandDetailFail(errorCode, errorMessage)
            }
        })
    }
}
