/*
 * Binds SetDevicePositionActivity's name field, area list and two text buttons to a layout with
 * ButterKnife. Three clicks, on tvAddArea, tvSetConmon and tvComplete, are routed to
 * target.onViewClicked with the clicked view. Every lookup here is required, so a missing id, or a
 * fielded view of the wrong type, throws during construction. unbind nulls four activity fields,
 * detaches the three listeners, and can run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class SetDevicePositionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which makes later calls throw.
   */
  private SetDevicePositionActivity target;

  private View tvAddAreaView;

  private View tvSetConmonView;

  private View tvCompleteView;

  public SetDevicePositionActivity_ViewBinding(SetDevicePositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetDevicePositionActivity_ViewBinding(final SetDevicePositionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // an EditText, so etDeviceName is non-null after construction.
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    // The description names both the field and the method, so the error for a missing tvAddArea
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.tvAddArea, "field 'tvAddArea' and method 'onViewClicked'");
    target.tvAddArea = Utils.castView(view, R.id.tvAddArea, "field 'tvAddArea'", TextView.class);
    tvAddAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area list is required too, so the activity can use recyclerView without a null check.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSetConmon, "field 'tvSetConmon' and method 'onViewClicked'");
    target.tvSetConmon = Utils.castView(view, R.id.tvSetConmon, "field 'tvSetConmon'", TextView.class);
    tvSetConmonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvComplete has a listener but no activity field, so onViewClicked has to identify it by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'onViewClicked'");
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetDevicePositionActivity target = this.target;
    // Once unbind has cleared target, calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDeviceName = null;
    target.tvAddArea = null;
    target.recyclerView = null;
    target.tvSetConmon = null;

    // The listeners are removed last, after the activity's fields are nulled, using the views this
    // binder kept.
    tvAddAreaView.setOnClickListener(null);
    tvAddAreaView = null;
    tvSetConmonView.setOnClickListener(null);
    tvSetConmonView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
