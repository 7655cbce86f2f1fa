/*
 * Builds two cloud login requests, each adding type=only_sc to its URL, and passes the callback on
 * unchanged; the class keeps no state between calls.
 */
package com.alnofen.zhiting.activity.model

import com.alnofen.zhiting.config.HttpUrlConfig
import com.alnofen.zhiting.entity.CommonCaptchaInfo
import com.alnofen.zhiting.entity.mine.LoginBean
import com.app.main.framework.httputil.HTTPCaller
import com.app.main.framework.httputil.NameValuePair
import com.app.main.framework.httputil.RequestDataCallback

class LoginModel {
    fun login(json: String, callback: RequestDataCallback<LoginBean>) {
        // json is posted as the body exactly as the caller built it, and the reply arrives as a
        // LoginBean.
        HTTPCaller.getInstance().post(LoginBean::class.java, HttpUrlConfig.getLogin() + "&type=only_sc", json, callback)
    }

    /** An image captcha for the given scene (e.g. "user_login"), asked for after too many SMS codes. */
    fun getCommonCaptcha(type: String, callback: RequestDataCallback<CommonCaptchaInfo>) {
        // The scene goes as its own "type" name-value pair, separate from the type=only_sc written
        // into the URL string.
        HTTPCaller.getInstance().get(CommonCaptchaInfo::class.java, HttpUrlConfig.getCommonCaptcha() + "&type=only_sc",
            listOf(NameValuePair("type", type)), callback)
    }
}
