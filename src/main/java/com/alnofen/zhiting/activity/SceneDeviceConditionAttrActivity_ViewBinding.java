/*
 * Binds the one RecyclerView of a SceneDeviceConditionAttrActivity into its rvFunction field and
 * clears it on unbind. Like the other binder, it allows only a single unbind.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class SceneDeviceConditionAttrActivity_ViewBinding implements Unbinder {
  private SceneDeviceConditionAttrActivity target;

  public SceneDeviceConditionAttrActivity_ViewBinding(SceneDeviceConditionAttrActivity target) {
    // Falls back to the window's decor view as the search root, so the layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SceneDeviceConditionAttrActivity_ViewBinding(SceneDeviceConditionAttrActivity target,
      View source) {
    this.target = target;

    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rvFunction, "field 'rvFunction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneDeviceConditionAttrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeated call hits the check above and throws.
    this.target = null;

    target.rvFunction = null;
  }
}
