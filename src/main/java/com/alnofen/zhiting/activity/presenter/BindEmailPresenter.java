/*
 * Drives the email-binding screen by sending three HTTP requests through the shared HTTPCaller and
 * passing each outcome to the attached view. Each request first shows the loading view. Its
 * callback reports success or failure and then hides the loading view, skipping both if the view
 * has detached. Every URL gets the "&type=only_sc" suffix. init must run before bindEmail, because
 * the Gson that serializes the request body is created there and is set to null by clear.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.google.gson.Gson;
import com.alnofen.zhiting.activity.contract.BindEmailContract;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.BindEmailRequest;
import com.alnofen.zhiting.entity.BindEmailResult;
import com.alnofen.zhiting.entity.GetEmailCodeResult;
import com.alnofen.zhiting.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定电子邮箱
 */
public class BindEmailPresenter extends BasePresenterImpl<BindEmailContract.View> implements BindEmailContract.Presenter {
    /**
     * Turns the bind request into the PUT body; it is null before init and after clear.
     */
    private Gson gson;

    @Override
    public void init() {
        gson = new Gson();
    }

    @Override
    public void clear() {
        gson = null;
    }

    @Override
    public void checkBindEmail(String email) {
        // The view can be detached at any time, so it is checked here and again inside each
        // callback, which may arrive after the screen is gone.
        if (mView != null) {
            mView.showLoadingView();
        }
        // The email goes as a query parameter of a GET on the same users/email endpoint that
        // bindEmail later writes to with PUT.
        List<NameValuePair> requestData = new ArrayList<>();
        requestData.add(new NameValuePair("email", email));
        HTTPCaller.getInstance().get(BindEmailResult.class, HttpUrlConfig.getSCServerNeedBindIdUrl(
                "users/email") + "&type=only_sc", requestData,
                new RequestDataCallback<BindEmailResult>() {
                    @Override
                    public void onSuccess(BindEmailResult obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
                            // Only the is_bind flag is passed on, and the view uses it to decide
                            // whether the address is already bound.
                            mView.checkBindEmailSuccess(obj.getIs_bind());
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        if (mView != null) {
                            mView.checkBindEmailFail(errorCode, errorMessage);
                            mView.hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void bindEmail(BindEmailRequest request) {
        if (mView != null) {
            mView.showLoadingView();
        }
        // Uses the same URL as checkBindEmail, but the request object is sent as a JSON body. The
        // reply is read as a plain Object because only success or failure is forwarded.
        HTTPCaller.getInstance().put(Object.class, HttpUrlConfig.getSCServerNeedBindIdUrl("users/email") + "&type=only_sc", gson.toJson(request),
                new RequestDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
                            mView.bindEmailSuccess();
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        if (mView != null) {
                            mView.bindEmailFail(errorCode, errorMessage);
                            mView.hideLoadingView();
                        }
                    }
                });
    }

    @Override
    public void getEmailCode(String email, String type) {
        if (mView != null) {
            mView.showLoadingView();
        }
        // Both email and type are sent as parameters, and the URL is built from the cloud user id
        // held by UserUtils.
        List<NameValuePair> requestData = new ArrayList<>();
        requestData.add(new NameValuePair("email", email));
        requestData.add(new NameValuePair("type", type));
        HTTPCaller.getInstance().get(GetEmailCodeResult.class, HttpUrlConfig.getEmailCaptcha(UserUtils.getCloudUserId()) + "&type=only_sc", requestData,
                new RequestDataCallback<GetEmailCodeResult>() {
                    @Override
                    public void onSuccess(GetEmailCodeResult obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
                            // The whole result object is handed to the view, whereas
                            // checkBindEmail passes on one field.
                            mView.getEmailCodeSuccess(obj);
                            mView.hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        if (mView != null) {
                            mView.getEmailCodeFail(errorCode, errorMessage);
                            mView.hideLoadingView();
                        }
                    }
                });
    }
}
