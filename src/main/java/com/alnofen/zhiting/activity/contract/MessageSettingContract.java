/*
 * Reads and writes three groups of message settings: do-not-disturb, a system notification switch
 * and the subtype settings. It also reads one overall notification state. The three update
 * requests take their input in three different shapes: a raw string, a boolean and a typed bean.
 * Each read and each write has its own success and failure pair on the view.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.MessageSubtypeNotificationSettingBean;
import com.alnofen.zhiting.entity.mine.MessageSystemNotificationSettingBean;
import com.alnofen.zhiting.entity.mine.NotificationSettingStateResponseBean;
import com.alnofen.zhiting.entity.mine.UnDisturbSettingBean;

public class MessageSettingContract {
    public interface Presenter extends BasePresenter<View> {
        void getUnDisturbSetting();

        /**
         * Takes a request body that is already serialized, unlike the other updates in this
         * contract. The caller is responsible for the format of the string.
         */
        void updateUnDisturbSetting(String body);

        void getMessagesSystemSetting();

        /**
         * Sends only the flag. The matching success callback carries the same boolean type and no
         * response object.
         */
        void updateMessageSystemSetting(boolean enable);

        void getMessagesSubtypeSetting();

        /**
         * Sends the whole bean, and the success callback returns a bean of the same type. A read
         * result can therefore be changed and sent straight back.
         */
        void updateMessageSubtypeSetting(MessageSubtypeNotificationSettingBean bean);

        void getNotificationSettingState();
    }

    public interface View extends BaseView {
        void getUnDisturbSettingSuccess(UnDisturbSettingBean data);

        void getUnDisturbSettingFail(int errorCode, String msg);

        void updateUnDisturbSettingSuccess(ResData data);

        void updateUnDisturbSettingFail(int errorCode, String msg);

        void getMessagesSystemSettingSuccess(MessageSystemNotificationSettingBean data);

        void getMessagesSystemSettingFail(int errorCode, String msg);

        void updateMessageSystemSettingSuccess(boolean enable);

        void updateMessageSystemSettingFail(int errorCode, String msg);

        void getMessagesSubtypeSettingSuccess(MessageSubtypeNotificationSettingBean data);

        void getMessagesSubtypeSettingFail(int errorCode, String msg);

        void updateMessageSubtypeSettingSuccess(MessageSubtypeNotificationSettingBean data);

        void updateMessageSubtypeSettingFail(int errorCode, String msg);

        /**
         * A read-only state with no update request in this contract.
         */
        void getNotificationSettingStateSuccess(NotificationSettingStateResponseBean data);

        void getNotificationSettingStateFail(int errorCode, String msg);
    }
}
