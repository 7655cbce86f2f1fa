/*
 * Handles captcha, login, registration and password reset. The requests take their input in three
 * forms: name-value pairs for the captcha, JSON strings for registration and login, and a
 * ForgetPwdRequest for the reset. The view has a success and a failure callback for each of the
 * five requests.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.app.main.framework.httputil.NameValuePair;
import com.alnofen.zhiting.entity.CommonCaptchaInfo;
import com.alnofen.zhiting.entity.mine.CaptchaBean;
import com.alnofen.zhiting.entity.mine.LoginBean;
import com.alnofen.zhiting.request.ForgetPwdRequest;

import java.util.List;

public class VerificationContract {
    public interface Presenter extends BasePresenter<View> {
        void getCaptcha(List<NameValuePair> params);

        void forgetPwdFail(ForgetPwdRequest request);

        void register(String body);

        void login(String body);

        /**
         * Takes no parameters, unlike getCaptcha, and returns a CommonCaptchaInfo instead of a
         * CaptchaBean.
         */
        void getCommonCaptcha();
    }

    public interface View extends BaseView {
        void getCaptchaSuccess(CaptchaBean captchaBean);

        void getCaptchaFail(int errorCode, String msg);

        void loginSuccess(LoginBean loginBean);

        void loginFail(int errorCode, String msg);

        void forgetPwdSuccess();

        void forgetPwdFail(int errorCode, String msg);

        /**
         * Returns the same LoginBean type as loginSuccess, so a registration can end in the same
         * logged-in state.
         */
        void registerSuccess(LoginBean loginBean);

        void registerFail(int errorCode, String msg);

        void getCommonCaptchaSuccess(CommonCaptchaInfo captchaInfo);

        void getCommonCaptchaFail(int errorCode, String msg);
    }
}
