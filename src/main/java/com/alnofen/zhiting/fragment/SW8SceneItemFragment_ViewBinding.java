/*
 * Binds SW8SceneItemFragment's optional rvData list from the layout root, null when the id is
 * absent, and clears it on unbind, which throws if the binding was already cleared.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class SW8SceneItemFragment_ViewBinding implements Unbinder {
  private SW8SceneItemFragment target;

  public SW8SceneItemFragment_ViewBinding(SW8SceneItemFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findOptionalViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SW8SceneItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
