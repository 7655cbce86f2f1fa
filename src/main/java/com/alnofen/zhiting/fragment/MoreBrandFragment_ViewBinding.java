/*
 * Looks up MoreBrandFragment's optional rvBrand RecyclerView under the layout root, leaving it
 * null when the id is absent, and clears that field on unbind, which throws on any repeat call.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class MoreBrandFragment_ViewBinding implements Unbinder {
  private MoreBrandFragment target;

  public MoreBrandFragment_ViewBinding(MoreBrandFragment target, View source) {
    this.target = target;

    target.rvBrand = Utils.findOptionalViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBrand = null;
  }
}
