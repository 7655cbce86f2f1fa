/*
 * Binds the username edit field and routes clicks on the cancel and save views to the dialog's
 * onClick(View). It keeps both views so unbind can detach their listeners. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class UpdateUsernameDialog_ViewBinding implements Unbinder {
  private UpdateUsernameDialog target;

  private View tvCancelView;

  private View tvSaveView;

  public UpdateUsernameDialog_ViewBinding(final UpdateUsernameDialog target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    // The debouncing listener ignores a repeat tap that arrives before clicks are re-enabled on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUsernameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // dialog through the anonymous listeners.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
