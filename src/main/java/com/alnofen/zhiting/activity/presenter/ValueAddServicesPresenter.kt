/*
 * Fetches value-added service data for a home and a service type through two model calls and
 * reports the results to the view. The plain fetch always shows the loading view and sends every
 * error to requestFail. The info fetch can skip the loading view and treats one error code as an
 * unclaimed service rather than a failure. The model exists between init and clear.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.ValueAddServicesContract
import com.alnofen.zhiting.activity.model.ValueAddServicesModel
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean

class ValueAddServicesPresenter : BasePresenterImpl<ValueAddServicesContract.View>(), ValueAddServicesContract.Presenter {
    private var model: ValueAddServicesModel? = null

    override fun init() {
        model = ValueAddServicesModel()
    }

    override fun clear() {
        model = null
    }

    override fun getValueAddServices(homeId: Long, type: Int) {
        mView?.showLoadingView()
        model?.getValueAddServices(homeId, type, object : RequestDataCallback<ValueAddServicesInfoBean>() {
            override fun onSuccess(obj: ValueAddServicesInfoBean?) {
                mView?.hideLoadingView()
                mView?.getValueAddServicesSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.requestFail(errorCode, errorMessage)
            }
        })
    }

    override fun getValueAddServicesInfo(homeId: Long, type: Int, showLoading: Boolean) {
        // With showLoading false nothing is shown, but both outcomes below still call
        // hideLoadingView.
        if (showLoading) mView?.showLoadingView()
        model?.getValueAddServicesInfo(homeId, type, object : RequestDataCallback<ValueAddServicesInfoBean>() {
            override fun onSuccess(obj: ValueAddServicesInfoBean?) {
                mView?.hideLoadingView()
                mView?.getValueAddServicesInfoSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                // 23000: the service of this type is not claimed yet
                if (errorCode == 23000) mView?.valueAddServicesUnclaimed() else mView?.requestFail(errorCode, errorMessage)
            }
        })
    }
}
