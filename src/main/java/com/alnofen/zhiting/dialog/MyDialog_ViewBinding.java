/*
 * Binds four TextView fields of a MyDialog to views under a root view and clears them again in
 * unbind. Every lookup uses ButterKnife's optional form, so a layout that lacks one of these ids
 * leaves that field null instead of failing.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class MyDialog_ViewBinding implements Unbinder {
  private MyDialog target;

  public MyDialog_ViewBinding(MyDialog target, View source) {
    this.target = target;

    // Optional lookups return null for an id that is not in the layout, so MyDialog code must
    // null-check any of these four fields before using them.
    target.tvConfirm = Utils.findOptionalViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findOptionalViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDialog target = this.target;
    // A second unbind call throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvContent = null;
    target.tvTitle = null;
  }
}
