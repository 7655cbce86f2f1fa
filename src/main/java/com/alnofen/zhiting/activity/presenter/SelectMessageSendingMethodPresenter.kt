/*
 * Fetches value-added service info for choosing how a message is sent, through a model that init
 * builds and clear releases. The success callback and the unclaimed callback both receive the
 * messageType the request was made with. Failures take one of two paths: one error code goes to
 * valueAddServicesUnclaimed, and every other code goes to requestFail with its message.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.SelectMessageSendingMethodContract
import com.alnofen.zhiting.activity.model.SelectMessageSendingMethodModel
import com.alnofen.zhiting.bean.ValueAddServicesInfoBean

class SelectMessageSendingMethodPresenter :
    BasePresenterImpl<SelectMessageSendingMethodContract.View>(),
    SelectMessageSendingMethodContract.Presenter {

    private var model: SelectMessageSendingMethodModel? = null

    override fun init() {
        model = SelectMessageSendingMethodModel()
    }

    override fun clear() {
        model = null
    }

    override fun getValueAddServicesInfo(areaId: Long, messageType: Int) {
        model?.getValueAddServicesInfo(areaId, messageType,
            object : RequestDataCallback<ValueAddServicesInfoBean>() {
                override fun onSuccess(obj: ValueAddServicesInfoBean?) {
                    super.onSuccess(obj)
                    // messageType is captured from the enclosing call, so each reply carries the
                    // type it was requested with, even when several requests are in flight.
                    mView?.getValueAddServicesInfoSuccess(messageType, obj)
                }

                override fun onFailed(errorCode: Int, errorMessage: String?) {
                    super.onFailed(errorCode, errorMessage)
                    // 23000: value-added service not yet claimed
                    if (errorCode == 23000){
                        mView?.valueAddServicesUnclaimed(messageType)
                    } else {
                        mView?.requestFail(errorCode, errorMessage)
                    }
                }
            }
        )
    }
}
