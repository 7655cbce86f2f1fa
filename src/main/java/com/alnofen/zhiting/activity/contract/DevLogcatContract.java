/*
 * Declares empty Model, Presenter and View interfaces, with Presenter bound to this contract's
 * View through BasePresenter.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public interface DevLogcatContract {

    interface Model {

    }

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
