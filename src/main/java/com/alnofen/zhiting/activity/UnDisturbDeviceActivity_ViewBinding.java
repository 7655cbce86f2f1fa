/*
 * Binds a screen with a device list, a scroll view, an empty-state layout and two check boxes, all
 * looked up optionally. The all-device and part-device rows are required views. Both rows send
 * debounced taps to onViewClicked. unbind sets the fields to null and removes both listeners. It
 * throws if the binding was already cleared.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class UnDisturbDeviceActivity_ViewBinding implements Unbinder {
  private UnDisturbDeviceActivity target;

  private View viewAllDevice;

  private View viewPartDevice;

  public UnDisturbDeviceActivity_ViewBinding(UnDisturbDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnDisturbDeviceActivity_ViewBinding(final UnDisturbDeviceActivity target, View source) {
    this.target = target;

    // If the layout lacks any of these ids, the matching field becomes null instead of
    // construction failing.
    target.rvDevices = Utils.findOptionalViewAsType(source, R.id.rvDevices, "field 'rvDevices'", RecyclerView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llEmpty = Utils.findOptionalViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.cbAllDevice = Utils.findOptionalViewAsType(source, R.id.cbAllDevice, "field 'cbAllDevice'", CheckBox.class);
    target.cbPartDevice = Utils.findOptionalViewAsType(source, R.id.cbPartDevice, "field 'cbPartDevice'", CheckBox.class);
    // Both rows share one handler, so onViewClicked must tell them apart from the view it
    // receives, for example by its id.
    viewAllDevice = Utils.findRequiredView(source, R.id.llAllDevice, "method 'onViewClicked'");
    viewAllDevice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewPartDevice = Utils.findRequiredView(source, R.id.llPartDevice, "method 'onViewClicked'");
    viewPartDevice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnDisturbDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevices = null;
    target.scrollView = null;
    target.llEmpty = null;
    target.cbAllDevice = null;
    target.cbPartDevice = null;

    // Each listener is removed before its reference is dropped, since each anonymous listener
    // keeps the activity reachable through its row view.
    viewAllDevice.setOnClickListener(null);
    viewAllDevice = null;
    viewPartDevice.setOnClickListener(null);
    viewPartDevice = null;
  }
}
