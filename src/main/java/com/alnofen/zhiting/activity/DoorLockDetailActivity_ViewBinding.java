/*
 * Looks up views by id under a root view, stores nine of them in the target activity's fields, and
 * sends clicks from seven views to the target's single onClick method. The constructor must run
 * before unbind, and unbind may run only once. The target reference and the click-bound view
 * fields are kept between the two calls so that unbind can undo every binding.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.DLStatusView;

public class DoorLockDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the target's fields; null means the bindings have already been
   * cleared.
   */
  private DoorLockDetailActivity target;

  /**
   * Each click-bound view is stored here, including views with no target field, so unbind can
   * detach its listener later.
   */
  private View tvBluetoothView;

  private View tvProStatusView;

  private View ivBackView;

  private View llExpandView;

  private View tvLookView;

  private View slSettingView;

  private View ivSettingView;

  public DoorLockDetailActivity_ViewBinding(DoorLockDetailActivity target) {
    // Searches the whole window's decor view, so the layout must already be inflated into the
    // activity or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DoorLockDetailActivity_ViewBinding(final DoorLockDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rvEvent, "field 'rvEvent'", RecyclerView.class);
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rvLog, "field 'rvLog'", RecyclerView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tvExpand, "field 'tvExpand'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    target.dlvStatus = Utils.findRequiredViewAsType(source, R.id.dlvStatus, "field 'dlvStatus'", DLStatusView.class);
    // One lookup serves both the typed field and the click listener, so the same view instance
    // gets both.
    View view = Utils.findRequiredView(source, R.id.tvBluetooth, "field 'tvBluetooth' and method 'onClick'");
    target.tvBluetooth = Utils.castView(view, R.id.tvBluetooth, "field 'tvBluetooth'", TextView.class);
    tvBluetoothView = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs; all seven views
    // share target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvProStatus, "field 'tvProStatus' and method 'onClick'");
    target.tvProStatus = Utils.castView(view, R.id.tvProStatus, "field 'tvProStatus'", TextView.class);
    tvProStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    // Only a listener is bound here, with no field, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExpand, "method 'onClick'");
    llExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLook, "method 'onClick'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.slSetting, "method 'onClick'");
    slSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DoorLockDetailActivity target = this.target;
    // A second unbind throws because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so nothing bound remains reachable through it.
    target.rvEvent = null;
    target.rvLog = null;
    target.tvExpand = null;
    target.ivExpand = null;
    target.dlvStatus = null;
    target.tvBluetooth = null;
    target.tvName = null;
    target.tvProStatus = null;
    target.tvBattery = null;

    // Each listener is removed before the reference is dropped, so these views stop calling back
    // into the activity.
    tvBluetoothView.setOnClickListener(null);
    tvBluetoothView = null;
    tvProStatusView.setOnClickListener(null);
    tvProStatusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llExpandView.setOnClickListener(null);
    llExpandView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    slSettingView.setOnClickListener(null);
    slSettingView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
