/*
 * Connects six text views of a device network info screen to a DeviceNetInfoActivity and sends
 * taps on the check view to its onClick. unbind reverses this once; calling it again throws.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class DeviceNetInfoActivity_ViewBinding implements Unbinder {
  private DeviceNetInfoActivity target;

  private View tvCheckClick;

  public DeviceNetInfoActivity_ViewBinding(DeviceNetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceNetInfoActivity_ViewBinding(final DeviceNetInfoActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave a field null when the layout lacks that id, so the activity must
    // null-check these text views before use.
    target.tvIP = Utils.findOptionalViewAsType(source, R.id.tvIP, "field 'tvIP'", TextView.class);
    target.tvWifi = Utils.findOptionalViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    target.tvNet = Utils.findOptionalViewAsType(source, R.id.tvNet, "field 'tvNet'", TextView.class);
    target.tvRssi = Utils.findOptionalViewAsType(source, R.id.tvRssi, "field 'tvRssi'", TextView.class);
    target.tvProgress = Utils.findOptionalViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Unlike the text views, tv_check is required, so construction throws if it is missing; it
    // gets no activity field.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceNetInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIP = null;
    target.tvWifi = null;
    target.tvNet = null;
    target.tvRssi = null;
    target.tvProgress = null;
    target.tvTime = null;

    // The listener captures target, so detaching it stops taps after unbind from reaching the
    // activity.
    tvCheckClick.setOnClickListener(null);
    tvCheckClick = null;
  }
}
