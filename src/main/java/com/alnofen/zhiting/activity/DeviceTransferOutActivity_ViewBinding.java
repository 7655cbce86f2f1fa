/*
 * Attaches the views of the device-transfer-out screen to DeviceTransferOutActivity's fields
 * through ButterKnife and detaches them again in unbind. The one-argument constructor looks the
 * views up under the activity window's decor view, while the two-argument one accepts any root
 * view. After unbind the binder holds no target and every bound field of the activity is null, so
 * the activity must not touch them afterwards.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class DeviceTransferOutActivity_ViewBinding implements Unbinder {
  private DeviceTransferOutActivity target;

  public DeviceTransferOutActivity_ViewBinding(DeviceTransferOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceTransferOutActivity_ViewBinding(DeviceTransferOutActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that ButterKnife puts into its error when the id is
    // missing, so a layout lacking one of these ids fails here rather than with a later null.
    target.ivTitleBarLeft = Utils.findRequiredView(source, R.id.ivTitleBarLeft, "field 'ivTitleBarLeft'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.receiving = Utils.findRequiredViewAsType(source, R.id.tv_receiving, "field 'receiving'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llTips = Utils.findRequiredView(source, R.id.llTips, "field 'llTips'");
    target.tvRefresh = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceTransferOutActivity target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvName = null;
    target.tvDeviceNum = null;
    target.receiving = null;
    target.rvDevice = null;
    target.llEmpty = null;
    target.llTips = null;
    target.tvRefresh = null;
    target.tvTips = null;
  }
}
