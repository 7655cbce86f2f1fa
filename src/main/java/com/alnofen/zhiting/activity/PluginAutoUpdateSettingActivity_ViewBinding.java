/*
 * Connects PluginAutoUpdateSettingActivity to its layout. The constructor fills nine optional view
 * fields, including the hour and minute PickerViews. It also wires three required views,
 * rlSwitchPluginAutoUpdate, cvStartTime and cvEndTime, to the activity's onViewClicked through
 * debouncing listeners. unbind clears the fields and the three listeners, and may run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.PickerView;

public final class PluginAutoUpdateSettingActivity_ViewBinding implements Unbinder {
  private PluginAutoUpdateSettingActivity target;

  private View rlSwitchPluginAutoUpdateView;

  private View cvStartTimeView;

  private View cvEndTimeView;

  /**
   * Uses the window's decor view, so the content view must already be set or the required lookups
   * throw.
   */
  public PluginAutoUpdateSettingActivity_ViewBinding(PluginAutoUpdateSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PluginAutoUpdateSettingActivity_ViewBinding(final PluginAutoUpdateSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups: a field stays null when its id is absent and a wrong type throws;
    // llPluginAutoUpdateTime below uses plain findViewById with no type check.
    target.switchPluginAutoUpdate = Utils.findOptionalViewAsType(source, R.id.switchPluginAutoUpdate, "field 'switchPluginAutoUpdate'", Switch.class);
    target.llPluginAutoUpdateTime = source.findViewById(R.id.llPluginAutoUpdateTime);
    target.pvHour = Utils.findOptionalViewAsType(source, R.id.pvHour, "field 'pvHour'", PickerView.class);
    target.pvMinute = Utils.findOptionalViewAsType(source, R.id.pvMinute, "field 'pvMinute'", PickerView.class);
    target.tvStartTime = Utils.findOptionalViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findOptionalViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTimeTitle = Utils.findOptionalViewAsType(source, R.id.tvStartTimeTitle, "field 'tvStartTimeTitle'", TextView.class);
    target.tvEndTimeTitle = Utils.findOptionalViewAsType(source, R.id.tvEndTimeTitle, "field 'tvEndTimeTitle'", TextView.class);
    target.tvNextDay = Utils.findOptionalViewAsType(source, R.id.tvNextDay, "field 'tvNextDay'", TextView.class);
    // Required views throw if absent; the row rather than the switch receives taps, and all three
    // click targets share onViewClicked, which gets the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.rlSwitchPluginAutoUpdate, "method 'onViewClicked'");
    rlSwitchPluginAutoUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvStartTime, "method 'onViewClicked'");
    cvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvEndTime, "method 'onViewClicked'");
    cvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a repeat unbind throws instead of running again; the listeners
    // are detached afterwards because each one holds the activity.
    PluginAutoUpdateSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchPluginAutoUpdate = null;
    target.llPluginAutoUpdateTime = null;
    target.pvHour = null;
    target.pvMinute = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvStartTimeTitle = null;
    target.tvEndTimeTitle = null;
    target.tvNextDay = null;

    rlSwitchPluginAutoUpdateView.setOnClickListener(null);
    rlSwitchPluginAutoUpdateView = null;
    cvStartTimeView.setOnClickListener(null);
    cvStartTimeView = null;
    cvEndTimeView.setOnClickListener(null);
    cvEndTimeView = null;
  }
}
