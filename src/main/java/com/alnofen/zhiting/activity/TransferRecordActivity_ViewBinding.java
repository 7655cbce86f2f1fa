/*
 * Binds the transfer-record screen's frame container into the activity field, and clears it again
 * on unbind, which throws if called a second time.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class TransferRecordActivity_ViewBinding implements Unbinder {
  private TransferRecordActivity target;

  public TransferRecordActivity_ViewBinding(TransferRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferRecordActivity_ViewBinding(TransferRecordActivity target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no view with this id, the field is set to null instead of
    // an exception being thrown.
    target.frameLayoutContainer = Utils.findOptionalViewAsType(source, R.id.frame_layout_container, "field 'frameLayoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TransferRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutContainer = null;
  }
}
