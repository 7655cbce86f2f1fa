/*
 * Binds the optional rvFunction list into the activity and nulls it again on unbind, which may run
 * only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  private AccountAndSecurityActivity target;

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves rvFunction null instead of throwing when the layout lacks it,
    // so callers must check it for null.
    target.rvFunction = Utils.findOptionalViewAsType(source, R.id.rvFunction, "field 'rvFunction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFunction = null;
  }
}
