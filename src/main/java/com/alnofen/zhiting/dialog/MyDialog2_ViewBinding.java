/*
 * Copies three text views from a MyDialog2 layout into the dialog's fields, and unbind nulls them
 * again. A second unbind throws.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class MyDialog2_ViewBinding implements Unbinder {
  private MyDialog2 target;

  public MyDialog2_ViewBinding(MyDialog2 target, View source) {
    this.target = target;

    // Optional lookups leave a field null when its id is absent from the layout, so the dialog has
    // to check for null before using it.
    target.tvConfirm = Utils.findOptionalViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDialog2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvContent = null;
    target.tvTitle = null;
  }
}
