/*
 * Binds four picker views for a start hour and minute and an end hour and minute. Clicks on the
 * close icon and the confirm view both go to the dialog's single onClick(View). Every lookup is
 * required and throws if the id is absent. Each picker must also be a PickerView, or the typed
 * lookup throws.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.PickerView;

public class ValidPeriodDialog_ViewBinding implements Unbinder {
  private ValidPeriodDialog target;

  private View ivCloseView;

  private View tvConfirmView;

  public ValidPeriodDialog_ViewBinding(final ValidPeriodDialog target, View source) {
    this.target = target;

    target.pvBeginHour = Utils.findRequiredViewAsType(source, R.id.pvBeginHour, "field 'pvBeginHour'", PickerView.class);
    target.pvBeginMinute = Utils.findRequiredViewAsType(source, R.id.pvBeginMinute, "field 'pvBeginMinute'", PickerView.class);
    target.pvEndHour = Utils.findRequiredViewAsType(source, R.id.pvEndHour, "field 'pvEndHour'", PickerView.class);
    target.pvEndMinute = Utils.findRequiredViewAsType(source, R.id.pvEndMinute, "field 'pvEndMinute'", PickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    // Both listeners pass the clicked view through, so the shared onClick gets ivClose or
    // tvConfirm as its argument.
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
  }

  @Override
  public void unbind() {
    ValidPeriodDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvBeginHour = null;
    target.pvBeginMinute = null;
    target.pvEndHour = null;
    target.pvEndMinute = null;

    // The close and confirm views are stored only so their listeners can be detached here. The
    // pickers have no listeners and are just nulled.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
