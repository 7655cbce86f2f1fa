/*
 * A screen that binds an email address to the account through BindEmailPresenter. Tapping the code
 * button checks the email, then asks the presenter whether it is already bound. Only an unbound
 * address goes on to request an email code. A successful send starts a 60-second countdown and
 * stores the returned captcha id in the shared Constant.bind_captchaID. The bind button later
 * sends that id with the typed code, and on success the screen returns RESULT_OK and closes.
 */
package com.alnofen.zhiting.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.ValidateTools;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.config.Constant;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.contract.BindEmailContract;
import com.alnofen.zhiting.activity.presenter.BindEmailPresenter;
import com.alnofen.zhiting.dialog.RemovedTipsDialog;
import com.alnofen.zhiting.entity.BindEmailRequest;
import com.alnofen.zhiting.entity.GetEmailCodeResult;

/**
 * 绑定邮箱
 */
public class BindEmailActivity extends MVPBaseActivity<BindEmailContract.View, BindEmailPresenter> implements BindEmailContract.View {
    /**
     * The four view fields are assigned by BindEmailActivity_ViewBinding from the layout ids and
     * are set back to null when it unbinds.
     */
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etCode)
    EditText etCode;
    // 验证码
    @BindView(R.id.viewLineCode)
    View viewLineCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    /**
     * Built in initUI, so getEmailCodeSuccess and getEmailCodeFail rely on initUI having run
     * first; onDestroy cancels it and sets it to null.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Created on the first tap of tvNoGet and reused for later taps.
     */
    private RemovedTipsDialog tipsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Built before any code request can finish, because getEmailCodeSuccess calls start on it.
        initDownTimer();
        setTitleStr(getString(R.string.mine_bind_email));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * All three clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.tvCode, R.id.llBind, R.id.tvNoGet})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCode:
                // checkEmail already shows the toast for a bad address, so a failed check just
                // returns.
                if (!checkEmail()) {
                    return;
                }
                // No code is requested here directly; checkBindEmailSuccess decides whether to
                // request one after the bound check comes back.
                mPresenter.checkBindEmail(etEmail.getText().toString());
                break;
            case R.id.llBind:
                if (!checkEmail()) {
                    return;
                }
                // The code must not be blank after trimming, but it is sent as typed, without the
                // trim.
                if (!TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    BindEmailRequest request = new BindEmailRequest();
                    request.setNew_email(etEmail.getText().toString());
                    // The same typed address fills both the email and new_email fields.
                    request.setEmail(etEmail.getText().toString());
                    request.setCaptcha(etCode.getText().toString());
                    request.setType("email_bind");
                    // This is the captcha id saved by the last getEmailCodeSuccess, so the code
                    // must come from that send for the ids to match.
                    request.setCaptcha_id(Constant.bind_captchaID);
                    request.setCaptcha_type("email");
                    mPresenter.bindEmail(request);
                } else {
                    ToastUtil.showCenter(getString(R.string.login_please_input_verification_code));
                }
                break;
            case R.id.tvNoGet:
                // The dialog is built once; its text comes from string resources.
                if (null == tipsDialog) {
                    tipsDialog = new RemovedTipsDialog(UiUtil.getString(R.string.app_yzm_tips_content), UiUtil.getString(R.string.app_yzm_tips),
                            3);
                    tipsDialog.setKnowListener(() -> tipsDialog.dismiss());
                }
                // Showing it only when it is not already visible stops repeated taps from stacking
                // the dialog.
                if (tipsDialog != null && !tipsDialog.isShowing()) {
                    tipsDialog.show(this);
                }
                break;
        }
    }

    /**
     * Runs on every edit of the code field, through the TextWatcher that the binding class
     * installs.
     */
    @OnTextChanged(R.id.etCode)
    void onCodeChanged() {
        // 获取当前的内容
        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            setBindEnabled();
        } else {
            setBindEnabled();
        }
    }


    private void setBindEnabled() {
    }

    /**
     * Returns true only for a non-blank address that passes ValidateTools.isEmail. The blank test
     * trims the text, but isEmail gets the raw text with any spaces kept.
     */
    private boolean checkEmail() {
        String email = etEmail.getText().toString();
        if (TextUtils.isEmpty(email.trim())) {
            ToastUtil.showCenter(getString(R.string.login_please_input_email));
            return false;
        } else if (!ValidateTools.isEmail(email)) {
            ToastUtil.showCenter(getString(R.string.login_please_input_email2));
            return false;
        }
        return true;
    }

    private void initDownTimer() {
        // 60秒倒计时，1秒间隔
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the button disabled for the whole countdown, so no second code can be
                // requested.
                tvCode.setEnabled(false);
                String countDown = UiUtil.getString(R.string.login_get_it_again_in_sixty_seconds);
                // Integer division drops the remainder, so 59400 ms left shows as 59.
                tvCode.setText(String.format(countDown, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label once the 60 seconds are up.
                tvCode.setEnabled(true);
                tvCode.setText(UiUtil.getString(R.string.login_get_verification_code));
            }
        };
    }

    @Override
    public void checkBindEmailSuccess(boolean is_bind) {
        // An address that is already bound only gets a toast. Otherwise a code is requested with
        // type "email_bind", the same type that onClick puts in the bind request.
        if (is_bind) {
            ToastUtil.showCenter(getString(R.string.mine_bound_check_hint));
        } else {
            mPresenter.getEmailCode(etEmail.getText().toString(), "email_bind");
        }
    }

    @Override
    public void checkBindEmailFail(int errorCode, String errorMsg) {
        ToastUtil.showCenter(errorMsg);
    }

    @Override
    public void bindEmailSuccess() {
        ToastUtil.showCenter(getString(R.string.mine_bound_hint));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindEmailFail(int errorCode, String errorMsg) {
        ToastUtil.showCenter(errorMsg);
    }

    @Override
    public void getEmailCodeSuccess(GetEmailCodeResult result) {
        ToastUtil.show(UiUtil.getString(R.string.mine_captcha_sent));
        // The countdown starts only after the presenter reports that the code was sent.
        mCountDownTimer.start();
        // Saved so the bind request in onClick can send the captcha id that matches this code.
        Constant.bind_captchaID = result.getCaptcha_id();
    }

    @Override
    public void getEmailCodeFail(int errorCode, String errorMsg) {
        // 停止倒计时
        mCountDownTimer.cancel();
        ToastUtil.showCenter(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
