/*
 * Pairs an empty View with a Presenter typed to it, plus an empty Model interface.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public interface DLAddPwdSuccessContract {
    interface View extends BaseView {

    }

    interface Model {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
