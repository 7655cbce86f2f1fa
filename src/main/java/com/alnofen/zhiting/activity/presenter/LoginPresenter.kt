/*
 * Sends a login request body through a model and hands the resulting login data or the error to
 * the view. The model exists only between init and clear, and a call outside that window sends
 * nothing.
 */
package com.alnofen.zhiting.activity.presenter

import com.alnofen.zhiting.activity.contract.LoginContract
import com.alnofen.zhiting.activity.model.LoginModel
import com.alnofen.zhiting.entity.mine.LoginBean
import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.RequestDataCallback

class LoginPresenter : BasePresenterImpl<LoginContract.View?>(), LoginContract.Presenter {
    private var model: LoginModel? = null

    override fun init() {
        model = LoginModel()
    }

    override fun clear() {
        model = null
    }

    override fun login(json: String?) {
        // A null body is replaced by an empty string, so the model always receives a non-null
        // value.
        model?.login(json ?: "", object : RequestDataCallback<LoginBean>() {
            override fun onSuccess(obj: LoginBean?) {
                super.onSuccess(obj)
                mView?.loginSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                super.onFailed(errorCode, errorMessage)
                mView?.loginFail(errorCode, errorMessage)
            }
        })
    }
}
