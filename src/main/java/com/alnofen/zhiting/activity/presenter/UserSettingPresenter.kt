/*
 * Logs the user out through a model. It shows the loading view for the duration and hides it
 * before reporting success or failure. Outside the span between init and clear the model is null
 * and no request is made.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.UserSettingContract
import com.alnofen.zhiting.activity.model.UserSettingModel

class UserSettingPresenter : BasePresenterImpl<UserSettingContract.View>(), UserSettingContract.Presenter {
    private var model: UserSettingModel? = null

    override fun init() {
        model = UserSettingModel()
    }

    override fun clear() {
        model = null
    }

    override fun logout() {
        mView?.showLoadingView()
        model?.logout(object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.hideLoadingView()
                // The response body is ignored, and the view only learns that logout finished.
                mView?.logoutSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.logoutFail(errorCode, errorMessage)
            }
        })
    }
}
