/*
 * Declares four maintenance requests on the presenter: fetching a token for a cloud user id,
 * resetting a password through an IsResetRequest, handing ownership to a user id, and leaving
 * maintenance. The view has a success and a failure callback for each of these requests. Every
 * failure callback carries a code and a message.
 */
package com.alnofen.zhiting.activity.contract;

import com.app.main.framework.baseview.BasePresenter;
import com.app.main.framework.baseview.BaseView;
import com.alnofen.zhiting.entity.FindSATokenBean;
import com.alnofen.zhiting.entity.mine.CheckBindSaBean;
import com.alnofen.zhiting.request.IsResetRequest;

public interface MaintainContract {

    interface Presenter extends BasePresenter<View> {
        void getSAToken(int cloudUserId);

        void resetProPwd(IsResetRequest request);

        /**
         * Takes a plain user id, while getSAToken takes a cloud user id. The two ids are separate
         * parameters and should not be mixed up.
         */
        void changeOwner(int userId);

        void exitMaintain();
    }

    interface View extends BaseView {
        void changeOwnerSuccess();

        void changeOwnerFailed(int code, String msg);

        void resetProPwdSuccess();

        void resetProPwdFailed(int code, String msg);

        void exitMaintainSuccess();

        void exitMaintainFailed(int code, String msg);

        void checkBindSaSuccess(CheckBindSaBean data);

        void checkBindSaFail(int errCode, String msg);

        void getSATokenSuccess(FindSATokenBean tokenBean);

        void getSATokenFail(int errCode, String msg);
    }
}
