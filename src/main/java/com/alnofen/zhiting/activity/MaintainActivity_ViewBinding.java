/*
 * Connects llSwitch to MaintainActivity's field and sends clicks from four views to its onClick
 * handler. It keeps each clicked view so that unbind can detach the listeners. unbind may run only
 * once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class MaintainActivity_ViewBinding implements Unbinder {
  private MaintainActivity target;

  private View llSwitchView;

  private View ivSABackView;

  private View tvChangeOwnerView;

  private View tvExitView;

  public MaintainActivity_ViewBinding(MaintainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    this.target = target;

    View view;
    // llSwitch is both stored in the activity and given a listener, while the other three views
    // only get listeners.
    view = Utils.findRequiredView(source, R.id.llSwitch, "field 'llSwitch' and method 'onClick'");
    target.llSwitch = Utils.castView(view, R.id.llSwitch, "field 'llSwitch'", LinearLayout.class);
    llSwitchView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap sends a single
    // toggle request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSABack, "method 'onClick'");
    ivSABackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeOwner, "method 'onClick'");
    tvChangeOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainActivity target = this.target;
    // A repeated unbind throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSwitch = null;

    // Listeners are removed through the kept references, since the activity field was already
    // nulled above.
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    ivSABackView.setOnClickListener(null);
    ivSABackView = null;
    tvChangeOwnerView.setOnClickListener(null);
    tvChangeOwnerView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
