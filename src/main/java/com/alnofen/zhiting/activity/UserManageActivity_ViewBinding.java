/*
 * Binds UserManageActivity's list view and routes taps on two buttons to its single onClick
 * handler. The tapped view is passed along so the handler can tell the buttons apart. The
 * constructor finds every view and fails if one is missing; unbind may run once and clears the
 * field and both listeners.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class UserManageActivity_ViewBinding implements Unbinder {
  private UserManageActivity target;

  private View bindView;

  private View addView;

  public UserManageActivity_ViewBinding(UserManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
    this.target = target;

    target.rvManager = Utils.findRequiredViewAsType(source, R.id.rvManager, "field 'rvManager'", RecyclerView.class);
    // Both buttons share onClick(View), and p0 is the tapped view, so the handler can branch on
    // its id.
    View view1 = Utils.findRequiredView(source, R.id.tvBind, "method 'onClick'");
    bindView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
    addView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserManageActivity target = this.target;
    // A second unbind throws here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManager = null;

    bindView.setOnClickListener(null);
    bindView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
