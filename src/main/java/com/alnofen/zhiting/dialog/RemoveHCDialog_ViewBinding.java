/*
 * ButterKnife binding for RemoveHCDialog: it looks up the tip text and the selection image and
 * routes clicks on four views to the dialog's onClick through debouncing listeners. Fields it
 * cannot store on the dialog, the plain click targets, are kept here so unbind can detach their
 * listeners. All lookups are required and throw on a missing id, and unbind can run only once.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class RemoveHCDialog_ViewBinding implements Unbinder {
  private RemoveHCDialog target;

  private View ivSelView;
  private View tvConfirmView;
  private View tvCancelView;
  private View tvRemoveHcView;

  public RemoveHCDialog_ViewBinding(final RemoveHCDialog target, View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    View view;
    // ivSel is both a field and a click target, so it is looked up once, cast for the field, then
    // given a listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ivSel, "field 'ivSel' and method 'onClick'");
    // castView throws if the view with this id is not an ImageView.
    target.ivSel = Utils.castView(view, R.id.ivSel, "field 'ivSel'", ImageView.class);
    ivSelView = view;
    // Debouncing stops a fast double tap from toggling the selection on and then straight back
    // off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRemoveHc, "method 'onClick'");
    tvRemoveHcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoveHCDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.ivSel = null;

    // Removing the listeners drops their captured reference to the dialog. The view fields are
    // then nulled so this binding holds no views either.
    ivSelView.setOnClickListener(null);
    ivSelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvRemoveHcView.setOnClickListener(null);
    tvRemoveHcView = null;
  }
}
