/*
 * Settings screen that shows navigation rows to other screens and handles logout. initUI sets
 * visibility: the logout and account rows appear only for a logged-in user, and the plugin
 * auto-update row appears only when a current home exists and reports its bound flag. Logout asks
 * for confirmation, and the presenter's result comes back through logoutSuccess or logoutFail.
 * Both end in the same local cleanup, which clears stored login state, broadcasts events and
 * closes the screen.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.main.framework.baseutil.SpUtil;
import com.app.main.framework.baseutil.UiUtil;
import com.app.main.framework.baseutil.toast.ToastUtil;
import com.app.main.framework.baseview.MVPBaseActivity;
import com.app.main.framework.config.Constant;
import com.app.main.framework.httputil.cookie.PersistentCookieStore;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.activity.contract.UserSettingContract;
import com.alnofen.zhiting.activity.presenter.UserSettingPresenter;
import com.alnofen.zhiting.dialog.CenterAlertDialog;
import com.alnofen.zhiting.event.LogoutEvent;
import com.alnofen.zhiting.event.MineUserInfoEvent;
import com.alnofen.zhiting.event.UpdateProfessionStatusEvent;
import com.alnofen.zhiting.utils.UserUtils;
import com.alnofen.zhiting.websocket.WSocketManager;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *   desc   : 用户设置
 * </pre>
 */
public class UserSettingActivity extends MVPBaseActivity<UserSettingContract.View, UserSettingPresenter>
        implements UserSettingContract.View {
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.tvPluginAutoUpdate)
    View tvPluginAutoUpdate;

    @BindView(R.id.tvAccount)
    View tvAccount;

    @Override
    protected void initUI() {
        super.initUI();
        setTitleCenter(getResources().getString(R.string.mine_setting));
        // Both login-dependent rows use the same check, so they are always shown or hidden
        // together.
        tvLogout.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
        tvAccount.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
        // A null CurrentHome hides the row instead of being dereferenced; otherwise isIs_bind_sa
        // alone decides.
        tvPluginAutoUpdate.setVisibility(Constant.CurrentHome == null ? View.GONE : (Constant.CurrentHome.isIs_bind_sa() ? View.VISIBLE
            : View.GONE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @OnClick(R.id.tvUserInfo)
    void onClickUserInfo() {
        switchToActivity(UserInfoActivity.class);
    }

    @OnClick(R.id.tvAccount)
    void onClickAccount() {
        switchToActivity(AccountAndSecurityActivity.class);
    }

    @OnClick(R.id.tvMessageNotification)
    void onMessageNotification() {
        switchToActivity(MessageSettingActivity.class);
    }

    @OnClick(R.id.tvPluginAutoUpdate)
    void onPluginAutoUpdate() {
        switchToActivity(PluginAutoUpdateSettingActivity.class);
    }

    @OnClick(R.id.tvSystemPermission)
    void onClickSysPermission() {
        switchToActivity(SystemPermissionActivity.class);
    }

    @OnClick(R.id.tvLogout)
    void onClickLogout() {
        CenterAlertDialog dialog = CenterAlertDialog.newInstance(getResources().getString(R.string.login_logout_tips), UiUtil.getString(R.string.cancel), UiUtil.getString(R.string.confirm), false);
        // The dialog is dismissed right after asking the presenter and does not wait for the
        // server; the outcome arrives later through logoutSuccess or logoutFail.
        dialog.setConfirmListener(v -> {
            mPresenter.logout();
            dialog.dismiss();
        });
        dialog.show(this);
    }

    @Override
    public void logoutSuccess() {
        logout();
    }

    @Override
    public void logoutFail(int errorCode, String msg) {
        ToastUtil.show(msg);
        logout();
    }

    /**
     * The stored user is set to null and the socket and cookies are cleared before the events are
     * posted. By the time subscribers receive them, the local session state has already been
     * reset.
     */
    private void logout() {
        UserUtils.saveUser(null);
        WSocketManager.getInstance().close();
        PersistentCookieStore.getInstance().removeAll();
        // The saved area code and phone number are overwritten with empty strings rather than
        // removed.
        SpUtil.put("area_code", "");
        SpUtil.put("phone_num", "");
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new UpdateProfessionStatusEvent());
        EventBus.getDefault().post(new MineUserInfoEvent(false));
        finish();
    }
}
