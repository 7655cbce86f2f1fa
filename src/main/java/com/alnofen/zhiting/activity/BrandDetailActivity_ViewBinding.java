/*
 * Looks up the brand detail screen's views by id under a root view and assigns them to the
 * activity's fields, then clears those fields on unbind. All six lookups are optional, so a layout
 * lacking one of these ids leaves that field null instead of failing. No listeners are attached,
 * so unbinding only drops references.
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

public final class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findOptionalViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.rvPlugin = Utils.findOptionalViewAsType(source, R.id.rvPlugin, "field 'rvPlugin'", RecyclerView.class);
    target.rvDevice = Utils.findOptionalViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    target.llParent = Utils.findOptionalViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvEmpty = null;
    target.rvPlugin = null;
    target.rvDevice = null;
    target.llParent = null;
  }
}
