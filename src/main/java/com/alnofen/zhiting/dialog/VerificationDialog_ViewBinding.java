/*
 * Fills the verification dialog's image, confirm button, cancel view and custom edit field from
 * its layout, and nulls them on unbind. No click listeners are set here. Every lookup tolerates a
 * missing id and leaves the field null.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.CustomEditTextView;

public final class VerificationDialog_ViewBinding implements Unbinder {
  private VerificationDialog target;

  public VerificationDialog_ViewBinding(VerificationDialog target, View source) {
    this.target = target;

    target.ivRefresh = Utils.findOptionalViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvConfirm = Utils.findOptionalViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", Button.class);
    // Unlike the other lookups, this uses plain findViewById with no type check in the lookup
    // itself. It still yields null when the id is absent.
    target.tvCancel = source.findViewById(R.id.tvCancel);
    target.cetv = Utils.findOptionalViewAsType(source, R.id.cetv, "field 'cetv'", CustomEditTextView.class);
  }

  @Override
  public void unbind() {
    VerificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.ivImg = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.cetv = null;
  }
}
