/*
 * Connects UserSettingActivity's three view fields and six click handlers to the inflated layout,
 * following the Butter Knife Unbinder contract. The constructor looks up every view as required,
 * so a missing id stops binding with an error naming the field or method. Rows that only need a
 * handler are kept in private fields here, not on the activity. unbind may run once: it clears the
 * activity's fields, then detaches and drops all six listeners.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private UserSettingActivity target;

  private View logoutView;

  private View pluginAutoUpdateView;

  private View accountView;

  private View userInfoView;

  private View messageNotificationView;

  private View systemPermissionView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Resolves views against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View viewLogout = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
    target.tvLogout = Utils.castView(viewLogout, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    logoutView = viewLogout;
    viewLogout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    // tvPluginAutoUpdate and tvAccount are declared as plain View on the activity, so the found
    // view is assigned without a cast, unlike tvLogout, which is cast to TextView.
    View viewPluginAutoUpdate = Utils.findRequiredView(source, R.id.tvPluginAutoUpdate, "field 'tvPluginAutoUpdate' and method 'onPluginAutoUpdate'");
    target.tvPluginAutoUpdate = viewPluginAutoUpdate;
    pluginAutoUpdateView = viewPluginAutoUpdate;
    viewPluginAutoUpdate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPluginAutoUpdate();
      }
    });
    View viewAccount = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClickAccount'");
    target.tvAccount = viewAccount;
    accountView = viewAccount;
    viewAccount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccount();
      }
    });
    // tvUserInfo, tvMessageNotification and tvSystemPermission have no activity field, so the
    // listener is their only tie to the activity and the view is saved here for unbind.
    View view1 = Utils.findRequiredView(source, R.id.tvUserInfo, "method 'onClickUserInfo'");
    userInfoView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserInfo();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.tvMessageNotification, "method 'onMessageNotification'");
    messageNotificationView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageNotification();
      }
    });
    View view3 = Utils.findRequiredView(source, R.id.tvSystemPermission, "method 'onClickSysPermission'");
    systemPermissionView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSysPermission();
      }
    });
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogout = null;
    target.tvPluginAutoUpdate = null;
    target.tvAccount = null;

    // Each stored view has its listener removed; otherwise the views would keep the anonymous
    // listeners, and through the captured target the activity, reachable.
    logoutView.setOnClickListener(null);
    logoutView = null;
    pluginAutoUpdateView.setOnClickListener(null);
    pluginAutoUpdateView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    messageNotificationView.setOnClickListener(null);
    messageNotificationView = null;
    systemPermissionView.setOnClickListener(null);
    systemPermissionView = null;
  }
}
