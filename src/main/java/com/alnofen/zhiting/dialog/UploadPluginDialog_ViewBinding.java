/*
 * Connects the plugin upload dialog's views to its fields and handlers. tvUpload goes to
 * onClickUpload, tvConfirm to onClickConfirm, and tvClear to the no-argument onClick. The three
 * clickable views are required and are kept in private fields so unbind can remove their
 * listeners. tvTips and tvSuccess are optional and stay null when the layout lacks them.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class UploadPluginDialog_ViewBinding implements Unbinder {
  private UploadPluginDialog target;

  private View tvUploadView;

  private View tvConfirmView;

  private View tvClearView;

  public UploadPluginDialog_ViewBinding(final UploadPluginDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvUpload, "method 'onClickUpload'");
    // castView reuses the view found for the listener, so the field and the listener refer to the
    // same widget. It throws if that view is not a TextView.
    target.tvUpload = Utils.castView(view, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpload();
      }
    });
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvSuccess = Utils.findOptionalViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClickConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, tvClear's click is forwarded without the view, because the
        // target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UploadPluginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpload = null;
    target.tvTips = null;
    target.tvSuccess = null;
    target.tvConfirm = null;
    target.tvClear = null;

    // Each stored view has its listener cleared, so the views no longer reference the dialog
    // through the anonymous listener classes.
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
