/*
 * Connects the settings screen's views to SettingActivity. The constructor fills four activity
 * fields with required views. It also gives four other views click listeners that all call the
 * activity's single onClick(View), so that method must tell the taps apart by the view it
 * receives. Lookups search the window's decor view, so binding only works after the content view
 * is set. unbind() clears the fields and detaches the listeners, and it can succeed only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound and nulled first in unbind(), so it doubles as the bound/unbound flag
   * that makes a second unbind() fail.
   */
  private SettingActivity target;

  /**
   * Kept only so unbind() can detach this view's listener, because the activity has no field for
   * this view.
   */
  private View rlUsernameView;

  private View rlPasswordView;

  private View llCloseView;

  private View tvCopyView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout mismatch fails here rather than as a later null dereference.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.clIP = Utils.findRequiredViewAsType(source, R.id.clIP, "field 'clIP'", ConstraintLayout.class);
    target.tvIP = Utils.findRequiredViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
    rlUsernameView = Utils.findRequiredView(source, R.id.rlUsername, "method 'onClick'");
    // The debouncing listener drops further clicks until the main thread re-enables it after
    // delivering one, so a quick double tap runs onClick only once.
    rlUsernameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    rlPasswordView = Utils.findRequiredView(source, R.id.rlPassword, "method 'onClick'");
    rlPasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    llCloseView = Utils.findRequiredView(source, R.id.llClose, "method 'onClick'");
    llCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tvCopyView = Utils.findRequiredView(source, R.id.tvCopy, "method 'onClick'");
    tvCopyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after this.target
    // has been nulled.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvPassword = null;
    target.clIP = null;
    target.tvIP = null;

    // Each listener is removed before its reference is dropped, because these anonymous listeners
    // capture target and would otherwise stay attached to views that may outlive this binding.
    rlUsernameView.setOnClickListener(null);
    rlUsernameView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
