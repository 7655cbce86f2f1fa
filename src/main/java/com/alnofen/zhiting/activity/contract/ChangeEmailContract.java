/*
 * Defines the calls between an email-changing screen and its presenter. The presenter offers bind,
 * check and code-request calls with the same signatures as the bind-email contract. The view gets
 * a success and a failure callback for each, failures carrying a numeric code and message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.BindEmailRequest;
import com.alnofen.zhiting.entity.CommonCaptchaInfo;
import com.alnofen.zhiting.entity.GetEmailCodeResult;
import com.alnofen.zhiting.entity.mine.CaptchaBean;

public class ChangeEmailContract {

    public interface Presenter extends BasePresenter<View> {

        void bindEmail(BindEmailRequest request);

        void checkBindEmail(String email);

        void getEmailCode(String email, String type);
    }

    public interface View extends BaseView {
        /**
         * Captcha results arrive through two separate success and failure pairs, one carrying a
         * CaptchaBean and one a CommonCaptchaInfo.
         */
        void getCaptchaSuccess(CaptchaBean captchaBean);

        void getCaptchaFail(int code, String msg);

        void getCommonCaptchaSuccess(CommonCaptchaInfo baseResult);

        void getCommonCaptchaFail(int code, String msg);

        void bindEmailSuccess();

        void bindEmailFail(int code, String msg);

        void checkBindEmailSuccess(boolean isBind);

        void checkBindEmailFail(int code, String msg);

        void getEmailCodeSuccess(GetEmailCodeResult baseResult);

        void getEmailCodeFail(int code, String msg);

    }

    interface Model {

    }
}
