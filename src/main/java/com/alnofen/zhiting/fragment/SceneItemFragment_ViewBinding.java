/*
 * Binds the one optional RecyclerView rvData of SceneItemFragment from a layout root, leaving it
 * null if the id is absent, and clears it in unbind(); a second unbind() throws because target is
 * nulled first.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class SceneItemFragment_ViewBinding implements Unbinder {
  private SceneItemFragment target;

  public SceneItemFragment_ViewBinding(SceneItemFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findOptionalViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
