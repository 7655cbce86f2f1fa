/*
 * Declares one request, getMessagesList by message id and type with a showDialog flag. It is
 * answered by a success carrying MessageCenterBeans or by a failure with a code and a message.
 */
package com.alnofen.zhiting.fragment.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.mine.MessageCenterBeans;

public class MessageCenterItemFragmentContract {
    public interface Presenter extends BasePresenter<View> {
        void getMessagesList(int msgId, int type, boolean showDialog);
    }

    public interface View extends BaseView {
        void getMessagesListSuccess(MessageCenterBeans data);

        void getMessagesListFailed(int code, String msg);
    }
}
