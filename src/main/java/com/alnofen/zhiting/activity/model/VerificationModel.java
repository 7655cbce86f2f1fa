/*
 * Each method adds type=only_sc to its cloud URL and sends the caller's input. The code request
 * sends query pairs, register sends a raw body, and the reset sends a serialized request.
 */
package com.alnofen.zhiting.activity.model;

import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.app.main.framework.gsonutils.GsonConverter;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.mine.CaptchaBean;
import com.alnofen.zhiting.entity.mine.LoginBean;
import com.alnofen.zhiting.request.ForgetPwdRequest;

import java.util.List;

/**
 * Cloud requests of the SMS-code flows: the code itself, register and password reset (login by code is LoginModel's).
 */
public class VerificationModel {
    public void getCaptcha(List<NameValuePair> params, RequestDataCallback<CaptchaBean> callback) {
        // params pass through as given, and the reply is a CaptchaBean.
        HTTPCaller.getInstance().get(CaptchaBean.class, HttpUrlConfig.getCaptcha() + "&type=only_sc", params, callback);
    }

    public void register(String body, RequestDataCallback<LoginBean> callback) {
        // body is posted unchanged, and register replies with a LoginBean, the same type login
        // returns.
        HTTPCaller.getInstance().post(LoginBean.class, HttpUrlConfig.getRegister() + "&type=only_sc", body, callback);
    }

    public void forgetPwd(ForgetPwdRequest request, RequestDataCallback<Object> callback) {
        // The reset is a PUT rather than a POST, and the request object is serialized with the
        // shared Gson instance.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getForgetPwd() + "&type=only_sc",
                GsonConverter.getGson().toJson(request), callback);
    }
}
