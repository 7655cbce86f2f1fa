/*
 * Declares empty presenter and view interfaces, so the screen fits the base MVP types without
 * making any requests.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public class ReceiveDeviceContract {
    public interface Presenter extends BasePresenter<View> {
    }

    public interface View extends BaseView {
    }
}
