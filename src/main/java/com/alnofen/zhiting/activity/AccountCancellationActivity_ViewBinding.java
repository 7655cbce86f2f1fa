/*
 * Binds the cancellation screen's texts, three lists and scroll view into the activity, and wires
 * the apply button to its no-argument onClick. Every view except tvApply is optional and may stay
 * null. unbind clears all these fields and the apply listener, and it throws if called twice.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class AccountCancellationActivity_ViewBinding implements Unbinder {
  private AccountCancellationActivity target;

  private View tvApplyView;

  public AccountCancellationActivity_ViewBinding(AccountCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountCancellationActivity_ViewBinding(final AccountCancellationActivity target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups return null rather than throwing, so a layout without, for example,
    // rvProduct still binds.
    target.tvAccount = Utils.findOptionalViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.rvDel = Utils.findOptionalViewAsType(source, R.id.rvDel, "field 'rvDel'", RecyclerView.class);
    target.rvQuit = Utils.findOptionalViewAsType(source, R.id.rvQuit, "field 'rvQuit'", RecyclerView.class);
    target.rvProduct = Utils.findOptionalViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.tvDel = Utils.findOptionalViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.tvQuit = Utils.findOptionalViewAsType(source, R.id.tvQuit, "field 'tvQuit'", TextView.class);
    target.nsv = Utils.findOptionalViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // tvApply is required, so binding throws if it is missing, because the click handler must
    // attach to it.
    view = Utils.findRequiredView(source, R.id.tvApply, "method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancellationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccount = null;
    target.rvDel = null;
    target.rvQuit = null;
    target.rvProduct = null;
    target.tvDel = null;
    target.tvQuit = null;
    target.nsv = null;
    target.tvApply = null;

    // Removing the listener frees the anonymous class that holds target.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
