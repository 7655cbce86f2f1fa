/*
 * Finds seven views by id in a SceneDetailDeviceActivity layout, stores them in the activity's
 * fields, and sets those fields back to null in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches whatever root view it is given.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class SceneDetailDeviceActivity_ViewBinding implements Unbinder {
  private SceneDetailDeviceActivity target;

  public SceneDetailDeviceActivity_ViewBinding(SceneDetailDeviceActivity target) {
    // Searches the whole window tree, so the activity's content view must already be set, or the
    // required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  public SceneDetailDeviceActivity_ViewBinding(SceneDetailDeviceActivity target, View source) {
    this.target = target;

    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    // layoutNull is bound as a plain View with no type check, unlike the other six fields.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tvTodo, "field 'tvTodo'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneDetailDeviceActivity target = this.target;
    // A null target marks the binding as cleared, so a second unbind call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.rvData = null;
    target.layoutNull = null;
    target.tvTodo = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.tvLocation = null;
  }
}
