/*
 * Defines the calls between an email-binding screen and its presenter: the presenter takes bind,
 * check and code-request calls, and the view receives one success and one failure callback for
 * each, failures carrying a numeric code and message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.BindEmailRequest;
import com.alnofen.zhiting.entity.GetEmailCodeResult;

public class BindEmailContract {
    public interface Presenter extends BasePresenter<View> {

        void bindEmail(BindEmailRequest request);

        void checkBindEmail(String email);

        void getEmailCode(String email, String type);
    }

    public interface View extends BaseView {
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
