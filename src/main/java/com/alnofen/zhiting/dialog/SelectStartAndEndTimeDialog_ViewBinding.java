/*
 * Binds SelectStartAndEndTimeDialog's two pickers and five text views from a root view onto the
 * dialog's fields. Debounced listeners route clicks on cvStartTime, cvEndTime and tvTodo to the
 * one onViewClicked method, passing the clicked view so the dialog can switch on its id. The three
 * clickable views are held in fields only so unbind can detach their listeners. unbind may run
 * once: it empties the binding first, then clears every bound field and listener.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.PickerView;

public class SelectStartAndEndTimeDialog_ViewBinding implements Unbinder {
  private SelectStartAndEndTimeDialog target;

  private View view7f0900fb;

  private View view7f0900f9;

  private View view7f09062e;

  public SelectStartAndEndTimeDialog_ViewBinding(final SelectStartAndEndTimeDialog target,
      View source) {
    this.target = target;

    View view;
    // The typed lookup requires the pvHour and pvMinute ids to be PickerView instances.
    target.pvHour = Utils.findRequiredViewAsType(source, R.id.pvHour, "field 'pvHour'", PickerView.class);
    target.pvMinute = Utils.findRequiredViewAsType(source, R.id.pvMinute, "field 'pvMinute'", PickerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvStartTimeTitle, "field 'tvStartTimeTitle'", TextView.class);
    target.tvEndTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvEndTimeTitle, "field 'tvEndTimeTitle'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tvNextDay, "field 'tvNextDay'", TextView.class);
    // The three clickable views have no field on the dialog, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.cvStartTime, "method 'onViewClicked'");
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets onViewClicked tell the start card, the end card and confirm
        // apart by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvEndTime, "method 'onViewClicked'");
    view7f0900f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTodo, "method 'onViewClicked'");
    view7f09062e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectStartAndEndTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above rather than work on
    // released views.
    this.target = null;

    target.pvHour = null;
    target.pvMinute = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartTimeTitle = null;
    target.tvEndTimeTitle = null;
    target.tvNextDay = null;

    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
  }
}
