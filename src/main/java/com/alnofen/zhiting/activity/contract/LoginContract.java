/*
 * Takes the login body as a JSON string that is already serialized. The view gets either the
 * returned LoginBean or an error code with its message.
 */
package com.alnofen.zhiting.activity.contract;

import com.alnofen.zhiting.entity.mine.LoginBean;
import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

/**
 * Logging the cloud user in with phone and password.
 */
public interface LoginContract {
    interface View extends BaseView {
        void loginSuccess(LoginBean loginBean);

        void loginFail(int errorCode, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void login(String json);
    }
}
