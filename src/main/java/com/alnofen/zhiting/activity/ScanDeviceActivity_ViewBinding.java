/*
 * Binds ScanDeviceActivity's RadarScanView, ivReport, status and tip TextViews, tvAgain, viewLine
 * and RecyclerView onto the activity, and wires tvAgain to onClickAgain(). Every lookup here is
 * required. A layout missing any of these ids, or holding one of the wrong type, makes the
 * constructor throw instead of leaving a null field. unbind() nulls all seven fields, detaches the
 * one listener, and only the first call succeeds.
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
import com.alnofen.zhiting.widget.RadarScanView;

public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  private View tvAgainView;

  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.radarScanView = Utils.findRequiredViewAsType(source, R.id.radarScanView, "field 'radarScanView'", RadarScanView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.ivReport, "field 'ivReport'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // tvAgain is stored on the activity and also gets the debounced listener. The tapped view is
    // dropped because onClickAgain takes no arguments.
    view = Utils.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onClickAgain'");
    target.tvAgain = Utils.castView(view, R.id.tvAgain, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgain();
      }
    });
    // viewLine is kept as a plain View, so no cast is made and any view type with this id is
    // accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarScanView = null;
    target.ivReport = null;
    target.tvStatus = null;
    target.tvTips = null;
    target.tvAgain = null;
    target.viewLine = null;
    target.rvDevice = null;

    // Detached through tvAgainView because target.tvAgain was nulled just above.
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
  }
}
