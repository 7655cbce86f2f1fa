/*
 * Binds an UpdateFirmwareDialog's views for ButterKnife and releases them again. The constructor
 * finds tvUpdateFirmware in the source view, puts it into the dialog's field as a TextView and
 * forwards its clicks, debounced, to the dialog's onClick; unbind clears that field, the listener
 * and the held view.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class UpdateFirmwareDialog_ViewBinding implements Unbinder {
  private UpdateFirmwareDialog target;

  private View tvUpdateFirmwareView;

  public UpdateFirmwareDialog_ViewBinding(final UpdateFirmwareDialog target, View source) {
    this.target = target;

    tvUpdateFirmwareView = Utils.findRequiredView(source, R.id.tvUpdateFirmware, "field 'tvUpdateFirmware' and method 'onClick'");
    target.tvUpdateFirmware = Utils.castView(tvUpdateFirmwareView, R.id.tvUpdateFirmware, "field 'tvUpdateFirmware'", TextView.class);
    tvUpdateFirmwareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateFirmwareDialog target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateFirmware = null;

    tvUpdateFirmwareView.setOnClickListener(null);
    tvUpdateFirmwareView = null;
  }
}
