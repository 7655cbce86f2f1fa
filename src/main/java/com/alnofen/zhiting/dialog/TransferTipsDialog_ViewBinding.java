/*
 * Looks up five text views in the dialog's root view, stores them in the dialog's fields, and
 * clears those fields again on unbind. Every lookup is optional, so a layout without one of these
 * ids leaves that field null instead of failing.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class TransferTipsDialog_ViewBinding implements Unbinder {
  private TransferTipsDialog target;

  public TransferTipsDialog_ViewBinding(TransferTipsDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTipContent1 = Utils.findOptionalViewAsType(source, R.id.tvTipContent1, "field 'tvTipContent1'", TextView.class);
    target.tvTipContent2 = Utils.findOptionalViewAsType(source, R.id.tvTipContent2, "field 'tvTipContent2'", TextView.class);
    target.tvDisagree = Utils.findOptionalViewAsType(source, R.id.tvDisagree, "field 'tvDisagree'", TextView.class);
    target.tvRead = Utils.findOptionalViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);

  }

  @Override
  public void unbind() {
    TransferTipsDialog target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTipContent1 = null;
    target.tvTipContent2 = null;
    target.tvDisagree = null;
    target.tvRead = null;
  }
}
