/*
 * Drives a maintenance-mode screen. A switch mirrors a persisted "key_sa_reset" flag, and the
 * presenter's success callback is what actually flips it. Changing the owner and exiting
 * maintenance each go through a confirmation dialog before the presenter is called, and a
 * successful exit clears the flag and closes the screen. Both the back key and the back icon ask
 * for confirmation instead of closing at once. On startup, if a token was earlier marked invalid,
 * a new one is fetched, then stored in the current home, added as an HTTP header and saved to the
 * database.
 */
package com.alnofen.zhiting.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.config.Constant;
import com.app.main.framework.httputil.HttpResponseHandler;
import com.app.main.framework.httputil.comfig.HttpConfig;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.contract.MaintainContract;
import com.alnofen.zhiting.activity.presenter.MaintainPresenter;
import com.alnofen.zhiting.db.DBManager;
import com.alnofen.zhiting.dialog.CenterAlertDialog;
import com.alnofen.zhiting.entity.FindSATokenBean;
import com.alnofen.zhiting.entity.mine.CheckBindSaBean;
import com.alnofen.zhiting.request.IsResetRequest;
import com.alnofen.zhiting.utils.HomeUtil;
import com.alnofen.zhiting.utils.UserUtils;

public class MaintainActivity extends MVPBaseActivity<MaintainContract.View, MaintainPresenter>
        implements MaintainContract.View {

    /**
     * The switch's selected state is the single record of the current toggle value that the click
     * handler and resetProPwdSuccess both read.
     */
    @BindView(R.id.llSwitch) LinearLayout llSwitch;
    private CenterAlertDialog mChangeOwnerDialog;
    private CenterAlertDialog mExitDialog;
    private CenterAlertDialog mBackDialog;
    /**
     * Becomes true on the first successful exit, so any later exit callbacks are ignored and
     * finish runs only once.
     */
    private boolean isExit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain;
    }

    /**
     * Moves the knob by gravity: true places it RIGHT|CENTER_VERTICAL, and false places it
     * LEFT|CENTER_VERTICAL.
     */
    private void setLlSwitchStatus(boolean state){
        llSwitch.setSelected(state);
        int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        if (state){
            gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        llSwitch.setGravity(gravity);
    }

    @Override
    protected void initData() {
        super.initData();
        // A fetch happens only when the user is logged in, a current home exists and an earlier
        // failure set tokenIsInvalid; the result arrives in getSATokenSuccess or getSATokenFail.
        if (UserUtils.isLogin() && Constant.CurrentHome != null && HomeUtil.tokenIsInvalid) {
            mPresenter.getSAToken(Constant.CurrentHome.getCloud_user_id());
        }
        // The switch starts from the locally stored flag, not from a server query.
        boolean resetState = SpUtil.getBoolean("key_sa_reset");
        setLlSwitchStatus(resetState);
    }

    @Override
    protected boolean isLoadTitleBar() {
        return false;
    }

    @Override
    protected boolean isSetStateBar() {
        return false;
    }

    @OnClick({R.id.ivSABack, R.id.tvChangeOwner,R.id.llSwitch, R.id.tvExit })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSABack:
                showBackTips();
                break;
            case R.id.llSwitch:
                // Requests the opposite of the current state but leaves the switch untouched; it
                // flips only in resetProPwdSuccess, so a failed request keeps the old position.
                mPresenter.resetProPwd(new IsResetRequest(!llSwitch.isSelected()));
                break;
            case R.id.tvChangeOwner:
                showChangeOwnerDialog();
                break;
            case R.id.tvExit:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void showChangeOwnerDialog() {
        // The dialog is built once and reused, and the isShowing check keeps a second tap from
        // stacking another copy.
        if (mChangeOwnerDialog == null) {
            String title = getResources().getString(R.string.home_change_owner);
            String tip = UiUtil.getString(R.string.home_change_owner_tip);
            String btnLeft = UiUtil.getString(R.string.cancel);
            String btnRight = UiUtil.getString(R.string.confirm);
            mChangeOwnerDialog = CenterAlertDialog.newInstance(title, tip, btnLeft, btnRight);
            mChangeOwnerDialog.setConfirmListener(new CenterAlertDialog.OnConfirmListener() {
                @Override
                public void onConfirm(boolean confirm) {
                    // The confirm flag is ignored, and the owner id is read from
                    // Constant.CurrentHome at the moment of confirmation.
                    mPresenter.changeOwner(Constant.CurrentHome.getUser_id());
                    mChangeOwnerDialog.dismiss();
                }
            });
        }
        if (mChangeOwnerDialog != null && !mChangeOwnerDialog.isShowing()) {
            mChangeOwnerDialog.show(MaintainActivity.this);
        }
    }

    private void showBackTips(){
        if (mBackDialog == null){
            String title = getResources().getString(R.string.common_tips);
            String tip = "设备处于维护模式，无操作15分钟后将自动退出，是否关闭页面？";

            mBackDialog = CenterAlertDialog.newInstance(title, tip,"取消","关闭");
            // Only confirming finishes the activity; cancelling leaves the screen open.
            mBackDialog.setConfirmListener(del->{
                finish();
            });
        }
        if (mBackDialog != null && !mBackDialog.isShowing()) {
            mBackDialog.show(MaintainActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        showBackTips();
    }

    private void showExitDialog() {
        if (mExitDialog == null) {
            String title = getResources().getString(R.string.home_exit);
            String tip = UiUtil.getString(R.string.home_exit_maintain_tip);
            String btnLeft = UiUtil.getString(R.string.cancel);
            String btnRight = UiUtil.getString(R.string.confirm);
            mExitDialog = CenterAlertDialog.newInstance(title, tip, btnLeft, btnRight);
            mExitDialog.setConfirmListener(new CenterAlertDialog.OnConfirmListener() {
                @Override
                public void onConfirm(boolean confirm) {
                    // The dialog is not dismissed here; on success, exitMaintainSuccess finishes
                    // the whole activity.
                    mPresenter.exitMaintain();
                }
            });
        }
        if (mExitDialog != null && !mExitDialog.isShowing()) {
            mExitDialog.show(MaintainActivity.this);
        }
    }

    @Override
    public void changeOwnerSuccess() {
        ToastUtil.show(UiUtil.getString(R.string.home_change_success));
    }

    @Override
    public void changeOwnerFailed(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void resetProPwdSuccess() {
        // The negated state is read twice before anything changes, so the stored flag and the
        // switch end up with the same value: for example, false is stored as true and then shown
        // as true.
        SpUtil.put("key_sa_reset",!llSwitch.isSelected());
        setLlSwitchStatus(!llSwitch.isSelected());
    }

    @Override
    public void resetProPwdFailed(int code, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void exitMaintainSuccess() {
        if (!isExit) {
            // Resets the stored flag so that the next time this screen opens, the switch shows
            // off.
            SpUtil.put("key_sa_reset",false);
            ToastUtil.show(UiUtil.getString(R.string.home_device_exited_maintain));
            isExit = true;
            finish();
        }
    }

    @Override
    public void exitMaintainFailed(int code, String msg) {
        // Once an exit has succeeded, later failure callbacks are shown silently.
        if (!isExit) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void checkBindSaSuccess(CheckBindSaBean data) {

    }

    @Override
    public void checkBindSaFail(int errCode, String msg) {

    }

    @Override
    public void getSATokenSuccess(FindSATokenBean tokenBean) {
        if (tokenBean != null) {
            String token = tokenBean.getSa_token();
            // An empty or null token is ignored, which leaves tokenIsInvalid unchanged so the next
            // initData retries.
            if (!TextUtils.isEmpty(token)) {
                HomeUtil.tokenIsInvalid = false;
                Constant.CurrentHome.setSa_user_token(token);
                // Subsequent HTTP requests carry the new token in this header.
                HttpConfig.addAreaIdHeader("smart-assistant-token", token);
                // The database update runs off the main thread through starThread, while the
                // in-memory home and header are already updated.
                UiUtil.starThread(() -> {
                    DBManager.getInstance(MaintainActivity.this).updateSATokenByLocalId(Constant.CurrentHome.getLocalId(), token);
                });
            }
        }
    }

    @Override
    public void getSATokenFail(int errCode, String msg) {
        // Only these two codes mark the token invalid, which makes initData request a new one on a
        // later start.
        if (2011 == errCode || 2010 == errCode) {
            HomeUtil.tokenIsInvalid = true;
        }
        if (HttpResponseHandler.CODE_LOGIN_INVALID == errCode) {
            ToastUtil.show(UiUtil.getString(R.string.mine_login_tip));
        }
        // Only code 2011 also opens a dialog, whose confirm goes to FindSAGuideActivity. Unlike
        // the other dialogs, a new one is built on each failure.
        if (2011 == errCode) {
            CenterAlertDialog findSaDialog = CenterAlertDialog.newInstance(UiUtil.getString(R.string.common_tips),
                    UiUtil.getString(R.string.invalid_token_find_back),
                    UiUtil.getString(R.string.common_cancel), UiUtil.getString(R.string.how_to_find));
            findSaDialog.setConfirmListener(isConfirm -> {
                switchToActivity(FindSAGuideActivity.class);
                findSaDialog.dismiss();
            });
            findSaDialog.show(this);
        }
    }

}
