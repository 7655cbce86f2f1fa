/*
 * Loads the list of member info for one area and one message type. The view gets the list bean on
 * success, or an error code and a message on failure.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.bean.MemberInfoListBean;

public class SelectMessageReceivingUserContract {
    public interface Presenter extends BasePresenter<View> {
        void getMemberInfoList(long areaId, int messageType);
    }

    public interface View extends BaseView {
        void getMemberInfoListSuccess(MemberInfoListBean data);

        void getMemberInfoListFail(int errorCode, String msg);
    }
}
