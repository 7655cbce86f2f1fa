/*
 * Groups a View, a Model and a View-typed Presenter, none adding methods of its own.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public interface CommonWebContract {
    interface View extends BaseView {

    }

    interface Model {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
