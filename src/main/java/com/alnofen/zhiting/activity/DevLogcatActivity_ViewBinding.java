/*
 * Connects DevLogcatActivity's recyclerView, tvLogcatType and tvLogcat fields to the layout and
 * sends taps on tvLogcatType and tvClear to its onClick. The views that got listeners are kept so
 * unbind can detach them after nulling the fields. unbind may run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class DevLogcatActivity_ViewBinding implements Unbinder {
  private DevLogcatActivity target;

  private View tvLogcatTypeView;

  private View tvClearView;

  public DevLogcatActivity_ViewBinding(DevLogcatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevLogcatActivity_ViewBinding(final DevLogcatActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvLogcatType, "field 'tvLogcatType' and method 'onClick'");
    target.tvLogcatType = Utils.castView(view, R.id.tvLogcatType, "field 'tvLogcatType'", TextView.class);
    tvLogcatTypeView = view;
    // DebouncingOnClickListener turns quick repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLogcat = Utils.findRequiredViewAsType(source, R.id.tvLogcat, "field 'tvLogcat'", TextView.class);
    // tvClear gets a listener but no field, so only this binding holds a reference to it.
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevLogcatActivity target = this.target;
    // A second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvLogcatType = null;
    target.tvLogcat = null;

    // The listeners are removed through the kept views because the activity's fields were nulled
    // just above.
    tvLogcatTypeView.setOnClickListener(null);
    tvLogcatTypeView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
