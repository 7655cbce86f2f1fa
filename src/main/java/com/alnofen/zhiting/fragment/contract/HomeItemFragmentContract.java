package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

/**
 * One tab of the home device list; its data comes by event and WebSocket, not by request.
 */
public interface HomeItemFragmentContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
