/*
 * Wires this activity's views to its fields and click handlers. The constructor looks up each view
 * by id under a root view and stores tvAdd, tvSetConmon and recyclerView on the activity. It gives
 * tvAdd, tvSetConmon, ivBack and tvComplete click listeners that call the activity's methods.
 * unbind() reverses this and may run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class UpdateDeviceLocationActivity_ViewBinding implements Unbinder {
  private UpdateDeviceLocationActivity target;

  /**
   * Clicked views are kept here so unbind() can detach their listeners.
   */
  private View viewTvAdd;

  private View viewTvSetConmon;

  private View viewIvBack;

  private View viewTvComplete;

  public UpdateDeviceLocationActivity_ViewBinding(UpdateDeviceLocationActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDeviceLocationActivity_ViewBinding(final UpdateDeviceLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the text names the field and method for the error message.
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onClickAdd'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a handler is not
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSetConmon, "field 'tvSetConmon' and method 'onClickCommon'");
    target.tvSetConmon = Utils.castView(view, R.id.tvSetConmon, "field 'tvSetConmon'", TextView.class);
    viewTvSetConmon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommon();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ivBack has no field on the activity; it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onClickComplete'");
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComplete();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDeviceLocationActivity target = this.target;
    // A second unbind() fails here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.tvSetConmon = null;
    target.recyclerView = null;

    // Clearing listeners drops the anonymous classes' hold on the activity.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvSetConmon.setOnClickListener(null);
    viewTvSetConmon = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
  }
}
