/*
 * Connects a switch, a list, a scroll container and an empty-state layout to a
 * DeviceNotificationManagementActivity, and routes taps on flSwitch1 to its onClick. unbind nulls
 * those fields and detaches the listener, and may run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class DeviceNotificationManagementActivity_ViewBinding implements Unbinder {
  private DeviceNotificationManagementActivity target;

  private View flSwitch1Click;

  public DeviceNotificationManagementActivity_ViewBinding(
      DeviceNotificationManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNotificationManagementActivity_ViewBinding(
      final DeviceNotificationManagementActivity target, View source) {
    this.target = target;

    View view;
    // All four fields use optional lookups, so any of them is null if the layout omits its id and
    // the activity must check before use.
    target.switch1 = Utils.findOptionalViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.rvNotification = Utils.findOptionalViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llEmpty = Utils.findOptionalViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    // The tap target is the required flSwitch1, not switch1 itself; the activity gets that view
    // only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.flSwitch1, "method 'onClick'");
    flSwitch1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNotificationManagementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch1 = null;
    target.rvNotification = null;
    target.scrollView = null;
    target.llEmpty = null;

    // Removing the listener keeps a tap after unbind from calling onClick on the released
    // activity.
    flSwitch1Click.setOnClickListener(null);
    flSwitch1Click = null;
  }
}
