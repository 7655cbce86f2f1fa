/*
 * Logs the user out. The view gets a success callback, or an error code and a message on failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public class UserSettingContract {
    public interface Presenter extends BasePresenter<View> {
        void logout();
    }

    public interface View extends BaseView {
        void logoutSuccess();

        void logoutFail(int errorCode, String msg);
    }
}
