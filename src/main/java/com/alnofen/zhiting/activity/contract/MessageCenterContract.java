/*
 * Updates message status with a single request that takes no arguments. The view gets either a
 * success callback or an error code and a message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

public class MessageCenterContract {
    public interface Presenter extends BasePresenter<View> {
        void updateMessagesStatus();
    }

    public interface View extends BaseView {
        void updateMessagesStatusSuccess();

        void updateMessagesStatusFail(int errorCode, String msg);
    }
}
