/*
 * Loads one message's detail by its integer id. The view receives a MessageDetailResponseBean on
 * success, or an error code and a message on failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.mine.MessageDetailResponseBean;

public class MessageCenterMessageDetailContract {
    public interface Presenter extends BasePresenter<View> {
        void getMessagesDetail(int msgId);
    }

    public interface View extends BaseView {
        void getMessagesDetailSuccess(MessageDetailResponseBean data);

        void getMessagesDetailFail(int errorCode, String msg);
    }
}
