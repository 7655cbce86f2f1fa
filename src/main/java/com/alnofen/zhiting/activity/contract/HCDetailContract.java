/*
 * Loads a home's detail by a long id and its member list, and sends the quit request with an int
 * user id. All three requests share one failure callback.
 */
package com.alnofen.zhiting.activity.contract;

import com.alnofen.zhiting.entity.mine.HomeDetailBean;
import com.alnofen.zhiting.entity.mine.MembersBean;
import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;

/**
 * A home's detail: name, rooms, members, and quitting it.
 */
public interface HCDetailContract {
    interface View extends BaseView {
        void getDetailSuccess(HomeDetailBean data);

        void getMembersSuccess(MembersBean data);

        void quitSuccess();

        /**
         * Shared by getDetail, getMembers and quit, so only the error code and the message tell
         * the view which request failed.
         */
        void requestFail(int errorCode, String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getDetail(long id);

        void getMembers();

        void quit(int userId);
    }
}
