/*
 * Covers one notification switch and the list of users chosen to receive the notifications. The
 * presenter can read the switch, read all members, read the chosen user ids, flip the switch and
 * save a new id list. Every request has its own success and failure pair on the view.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.ResData;
import com.alnofen.zhiting.entity.mine.CustomerServiceNotificationSettingResponseBean;
import com.alnofen.zhiting.entity.mine.MembersBean;
import com.alnofen.zhiting.entity.mine.UserIdListResponseBean;

import java.util.List;

public class CustomerServiceCenterSettingContract {
    public interface Presenter extends BasePresenter<View> {
        void getNotificationSetting();

        void getMembers();

        void getNotificationSettingUserList();

        /**
         * Sends only the new on or off value, and no user list.
         */
        void updateNotificationSetting(boolean isChecked);

        /**
         * Takes plain integer user ids, not member beans. The caller must map the members it got
         * from getMembers down to their ids before saving.
         */
        void saveNotificationSettingUserList(List<Integer> userIds);
    }

    public interface View extends BaseView {
        void getNotificationSettingSuccess(CustomerServiceNotificationSettingResponseBean data);

        void getNotificationSettingFail(int errorCode, String msg);

        /**
         * Takes the same boolean type as updateNotificationSetting and no response bean, so the
         * new state is the only data this callback carries.
         */
        void updateNotificationSettingSuccess(boolean isChecked);

        void updateNotificationSettingFail(int errorCode, String msg);

        void getNotificationSettingUserListSuccess(UserIdListResponseBean data);

        void getNotificationSettingUserListFail(int errorCode, String msg);

        void getMembersSuccess(MembersBean membersBean);

        void getMembersFail(int errorCode, String msg);

        void saveNotificationSettingUserListSuccess(ResData obj);

        void saveNotificationSettingUserListFail(int errorCode, String msg);
    }
}
