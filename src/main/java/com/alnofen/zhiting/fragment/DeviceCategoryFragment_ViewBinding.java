/*
 * Links DeviceCategoryFragment's two RecyclerView fields to their layout views and clears them
 * again on unbind.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class DeviceCategoryFragment_ViewBinding implements Unbinder {
  private DeviceCategoryFragment target;

  public DeviceCategoryFragment_ViewBinding(DeviceCategoryFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type throws instead of leaving the field
    // null.
    target.rvDeviceCategory = Utils.findRequiredViewAsType(source, R.id.rvDeviceCategory, "field 'rvDeviceCategory'", RecyclerView.class);
    target.rvDeviceSecondCategory = Utils.findRequiredViewAsType(source, R.id.rvDeviceSecondCategory, "field 'rvDeviceSecondCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceCategoryFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceCategory = null;
    target.rvDeviceSecondCategory = null;
  }
}
