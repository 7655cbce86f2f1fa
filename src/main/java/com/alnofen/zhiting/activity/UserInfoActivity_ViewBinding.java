/*
 * Wires UserInfoActivity's views from an inflated hierarchy into the activity's fields and routes
 * taps on five rows to its handler methods, following the Butter Knife Unbinder contract. The
 * one-argument constructor resolves views from the window's decor view, and the two-argument one
 * does all the lookups and listener setup. It keeps each clickable view in a private field so
 * unbind can later detach its listener. unbind may run only once: it nulls the activity fields
 * first, then clears and drops each stored listener, and a second call throws.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private UserInfoActivity target;

  private View logoutView;

  private View emailView;

  private View accountView;

  private View nicknameView;

  private View avatarView;

  /**
   * Looks views up under the decor view, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    // tvLogout both fills a field and gets a click handler, so the view is looked up once and then
    // cast. The description string names both uses and appears in the error raised when the id is
    // absent.
    View viewLogout = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClickLogout'");
    target.tvLogout = Utils.castView(viewLogout, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    logoutView = viewLogout;
    // Butter Knife's debouncing listener filters repeated taps before calling onClickLogout; the
    // same pattern is used for every clickable row below.
    viewLogout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    View viewEmail = Utils.findRequiredView(source, R.id.rlEmail, "field 'rlEmail' and method 'onClickEmail'");
    target.rlEmail = Utils.castView(viewEmail, R.id.rlEmail, "field 'rlEmail'", RelativeLayout.class);
    emailView = viewEmail;
    viewEmail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmail();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    View viewAccount = Utils.findRequiredView(source, R.id.tvAccount, "field 'tvAccount' and method 'onClickAccount'");
    target.tvAccount = Utils.castView(viewAccount, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    accountView = viewAccount;
    viewAccount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccount();
      }
    });
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ciAvatar, "field 'ciAvatar'", CircleImageView.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    // rlNickname and rlAvatar only carry handlers, not activity fields, so this binding's fields
    // are the only place they are held for unbind.
    nicknameView = Utils.findRequiredView(source, R.id.rlNickname, "method 'onClickNickname'");
    nicknameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNickname();
      }
    });
    avatarView = Utils.findRequiredView(source, R.id.rlAvatar, "method 'onClickAvatar'");
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Reading into a local and nulling this.target first makes a repeated unbind fail fast instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNickname = null;
    target.tvLogout = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.rlEmail = null;
    target.tvEmail = null;
    target.tvAccount = null;
    target.ciAvatar = null;
    target.rootView = null;

    // Detaching the listeners matters because each anonymous listener captures the activity
    // through the final target parameter.
    logoutView.setOnClickListener(null);
    logoutView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
