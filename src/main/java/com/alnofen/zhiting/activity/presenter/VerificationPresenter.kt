/*
 * Backs a verification screen that requests SMS codes, resets a password, registers and logs in,
 * and also fetches a general captcha for login. Two models share the work: one handles codes,
 * password reset and registration, and the other handles login and the captcha. Both are created
 * in init and dropped in clear, so calls outside that span send nothing. Each request except the
 * captcha shows the loading view first and hides it before reporting success or failure to the
 * view. Registration and login both return login data.
 */
package com.alnofen.zhiting.activity.presenter

import com.app.main.framework.baseview.BasePresenterImpl
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback
import com.alnofen.zhiting.activity.contract.VerificationContract
import com.alnofen.zhiting.activity.model.LoginModel
import com.alnofen.zhiting.activity.model.VerificationModel
import com.alnofen.zhiting.entity.CommonCaptchaInfo
import com.alnofen.zhiting.entity.mine.CaptchaBean
import com.alnofen.zhiting.entity.mine.LoginBean
import com.alnofen.zhiting.request.ForgetPwdRequest

class VerificationPresenter : BasePresenterImpl<VerificationContract.View?>(), VerificationContract.Presenter {
    /**
     * This model handles codes, password reset and registration.
     */
    private var model: VerificationModel? = null
    /**
     * This separate login model is the same type that LoginPresenter uses.
     */
    private var loginModel: LoginModel? = null

    override fun init() {
        model = VerificationModel()
        loginModel = LoginModel()
    }

    override fun clear() {
        model = null
        loginModel = null
    }

    /**
     * The parameter list is passed on as it is, and null entries are not filtered here.
     */
    override fun getCaptcha(params: List<NameValuePair?>) {
        mView?.showLoadingView()
        model?.getCaptcha(params, object : RequestDataCallback<CaptchaBean>() {
            override fun onSuccess(obj: CaptchaBean?) {
                mView?.hideLoadingView()
                mView?.getCaptchaSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.getCaptchaFail(errorCode, errorMessage)
            }
        })
    }

    /** Resets the password with the SMS code (named as the activity calls it). */
    override fun forgetPwdFail(request: ForgetPwdRequest) {
        mView?.showLoadingView()
        model?.forgetPwd(request, object : RequestDataCallback<Any>() {
            override fun onSuccess(obj: Any?) {
                mView?.hideLoadingView()
                mView?.forgetPwdSuccess()
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.forgetPwdFail(errorCode, errorMessage)
            }
        })
    }

    override fun register(body: String) {
        mView?.showLoadingView()
        // Registration yields the same login data type as login.
        model?.register(body, object : RequestDataCallback<LoginBean>() {
            override fun onSuccess(obj: LoginBean?) {
                mView?.hideLoadingView()
                mView?.registerSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.registerFail(errorCode, errorMessage)
            }
        })
    }

    override fun login(body: String) {
        mView?.showLoadingView()
        // The body is sent as given, already serialized by the caller.
        loginModel?.login(body, object : RequestDataCallback<LoginBean>() {
            override fun onSuccess(obj: LoginBean?) {
                mView?.hideLoadingView()
                mView?.loginSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.hideLoadingView()
                mView?.loginFail(errorCode, errorMessage)
            }
        })
    }

    override fun getCommonCaptcha() {
        // The captcha is always requested for the fixed "user_login" purpose, and no loading view
        // is shown for it.
        loginModel?.getCommonCaptcha("user_login", object : RequestDataCallback<CommonCaptchaInfo>() {
            override fun onSuccess(obj: CommonCaptchaInfo?) {
                mView?.getCommonCaptchaSuccess(obj)
            }

            override fun onFailed(errorCode: Int, errorMessage: String?) {
                mView?.getCommonCaptchaFail(errorCode, errorMessage)
            }
        })
    }
}
