/*
 * Drives maintenance actions for the current home: fetching a token from the cloud, resetting a
 * password, handing ownership to another user and leaving maintenance. Each method serializes its
 * input where needed, calls the model, and reports to the view. The view is null-checked because
 * it may already be detached when the reply arrives. The model is created in init and set to null
 * in clear, and every method uses it directly, so init has to run before any of them.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.config.Constant;
import com.app.main.framework.gsonutils.GsonConverter;
import com.app.main.framework.httputil.RequestDataCallback;
import com.alnofen.zhiting.activity.contract.MaintainContract;
import com.alnofen.zhiting.activity.model.MaintainModel;
import com.alnofen.zhiting.entity.FindSATokenBean;
import com.alnofen.zhiting.request.IsResetRequest;

import java.util.Collections;

public class MaintainPresenter extends BasePresenterImpl<MaintainContract.View> implements MaintainContract.Presenter {
    private MaintainModel model;

    @Override
    public void init() {
        model = new MaintainModel();
    }

    @Override
    public void clear() {
        model = null;
    }

    /** The token of the current home's SA that the cloud keeps for this user. */
    @Override
    public void getSAToken(int cloudUserId) {
        // The home id is read from Constant.CurrentHome when the call is made, so switching homes
        // before calling changes which token is requested.
        model.getSAToken(cloudUserId, Constant.CurrentHome.getId(), new RequestDataCallback<FindSATokenBean>() {
            @Override
            public void onSuccess(FindSATokenBean obj) {
                if (mView != null) mView.getSATokenSuccess(obj);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (mView != null) mView.getSATokenFail(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void resetProPwd(IsResetRequest request) {
        // The request object is turned into JSON with the shared Gson instance, so its fields, as
        // Gson names them, form the body.
        model.resetProPwd(GsonConverter.getGson().toJson(request), new RequestDataCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) mView.resetProPwdSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (mView != null) mView.resetProPwdFailed(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void changeOwner(int userId) {
        // A one-entry map gives a body such as {"user_id":42} for user 42.
        model.changeOwner(GsonConverter.getGson().toJson(Collections.singletonMap("user_id", userId)), new RequestDataCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) mView.changeOwnerSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (mView != null) mView.changeOwnerFailed(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void exitMaintain() {
        model.exitMaintain(new RequestDataCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (mView != null) mView.exitMaintainSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                if (mView != null) mView.exitMaintainFailed(errorCode, errorMessage);
            }
        });
    }
}
