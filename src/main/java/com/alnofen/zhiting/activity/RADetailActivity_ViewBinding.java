/*
 * Binds RADetailActivity's name and device labels, its equipment list and a tappable name row. All
 * of these are required views, so a missing id fails at construction, and unbind clears them once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class RADetailActivity_ViewBinding implements Unbinder {
  private RADetailActivity target;

  private View view7f0903c7;

  public RADetailActivity_ViewBinding(RADetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RADetailActivity_ViewBinding(final RADetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", TextView.class);
    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.rvEquipment, "field 'rvEquipment'", RecyclerView.class);
    // rlName is stored only as a click source, not as a field on the activity.
    view = Utils.findRequiredView(source, R.id.rlName, "method 'onClickName'");
    view7f0903c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickName takes no arguments, so the clicked view is discarded; only rlName reaches
        // this handler.
        target.onClickName();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy before nulling lets the remaining lines clear the fields, while a repeat
    // call throws.
    RADetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDevice = null;
    target.rvEquipment = null;

    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
  }
}
