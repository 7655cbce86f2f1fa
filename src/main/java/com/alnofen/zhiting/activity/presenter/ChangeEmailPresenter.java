/*
 * Backs the email-change screen with the same check, bind and code requests as the binding flow,
 * plus two captcha requests. The HTTP requests go through HTTPCaller with "&type=only_sc"
 * appended. The common captcha is delegated to a LoginModel instead. Each HTTP request shows the
 * loading view before sending and hides it in its callback, but the common captcha request never
 * touches the loading view. init creates both the Gson and the model, so bindEmail and
 * getCommonCaptcha depend on it having run, and clear drops both.
 */
package com.alnofen.zhiting.activity.presenter;

import com.app.main.framework.baseview.BasePresenterImpl;
import com.app.main.framework.httputil.HTTPCaller;
import com.app.main.framework.httputil.NameValuePair;
import com.app.main.framework.httputil.RequestDataCallback;
import com.google.gson.Gson;
import com.alnofen.zhiting.activity.contract.ChangeEmailContract;
import com.alnofen.zhiting.activity.model.LoginModel;
import com.alnofen.zhiting.config.HttpUrlConfig;
import com.alnofen.zhiting.entity.BindEmailRequest;
import com.alnofen.zhiting.entity.BindEmailResult;
import com.alnofen.zhiting.entity.CommonCaptchaInfo;
import com.alnofen.zhiting.entity.GetEmailCodeResult;
import com.alnofen.zhiting.entity.mine.CaptchaBean;
import com.alnofen.zhiting.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定电子邮箱
 */
public class ChangeEmailPresenter extends BasePresenterImpl<ChangeEmailContract.View> implements ChangeEmailContract.Presenter {
    /**
     * Serializes the bind request body; it is only set between init and clear.
     */
    private Gson gson;
    /**
     * Only getCommonCaptcha uses this; it is null outside the init-to-clear window.
     */
    private LoginModel model;

    @Override
    public void init() {
        gson = new Gson();
        model = new LoginModel();
    }

    @Override
    public void clear() {
        gson = null;
        model = null;
    }

    @Override
    public void checkBindEmail(String email) {
        if (mView != null) {
            mView.showLoadingView();
        }
        List<NameValuePair> requestData = new ArrayList<>();
        requestData.add(new NameValuePair("email", email));
        // GET on users/email with the address as a parameter; on success only the result's is_bind
        // flag reaches the view.
        HTTPCaller.getInstance().get(BindEmailResult.class, HttpUrlConfig.getSCServerNeedBindIdUrl(
                "users/email") + "&type=only_sc", requestData,
                new RequestDataCallback<BindEmailResult>() {
                    @Override
                    public void onSuccess(BindEmailResult obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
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
        // Serializes the request with the Gson from init. The PUT reply is read as an Object since
        // the view only learns whether the call succeeded.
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
        // Only the code type is sent as a parameter; the URL carries the cloud user id taken from
        // UserUtils.
        List<NameValuePair> requestData = new ArrayList<>();
        requestData.add(new NameValuePair("type", type));
        HTTPCaller.getInstance().get(GetEmailCodeResult.class, HttpUrlConfig.getEmailCaptcha(UserUtils.getCloudUserId()) + "&type=only_sc", requestData,
                new RequestDataCallback<GetEmailCodeResult>() {
                    @Override
                    public void onSuccess(GetEmailCodeResult obj) {
                        super.onSuccess(obj);
                        if (mView != null) {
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

    /**
     * Fetches a captcha using parameters supplied by the caller, whose list goes to HTTPCaller as
     * is, so the caller chooses its keys and values.
     */
    public void getCaptcha(List<NameValuePair> requestData) {
        if (mView != null) {
            mView.showLoadingView();
        }
        HTTPCaller.getInstance().get(CaptchaBean.class, HttpUrlConfig.getCaptcha() + "&type=only_sc", requestData,
                new RequestDataCallback<CaptchaBean>() {
                    @Override
                    public void onSuccess(CaptchaBean obj) {
                        super.onSuccess(obj);
                        // Here the loading view is hidden before the result is delivered on both
                        // paths, the reverse of the order used by the other requests.
                        if (mView != null) {
                            mView.hideLoadingView();
                            mView.getCaptchaSuccess(obj);
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        if (mView != null) {
                            mView.hideLoadingView();
                            mView.getCaptchaFail(code, error);
                        }
                    }
                });
    }

    /**
     * Asks LoginModel for a common captcha with the fixed argument "user_login". The result or
     * error goes straight to the view, with no loading view shown or hidden.
     */
    public void getCommonCaptcha() {
        model.getCommonCaptcha("user_login",new RequestDataCallback<CommonCaptchaInfo>(){
            @Override
            public void onSuccess(CommonCaptchaInfo obj) {
                super.onSuccess(obj);
                if (mView != null) {
                    mView.getCommonCaptchaSuccess(obj);
                }
            }

            @Override
            public void onFailed(int code, String error) {
                super.onFailed(code, error);
                if (mView != null) {
                    mView.getCommonCaptchaFail(code,error);
                }
            }
        });
    }
}
