/*
 * Wires PluginInstalledActivity to its layout. Seven display fields are looked up optionally and
 * may stay null. The back and search views are required, and both send clicks to the activity's
 * one onClick, which must tell them apart by the clicked view. unbind reverses every field
 * assignment and both listeners, and can run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class PluginInstalledActivity_ViewBinding implements Unbinder {
  private PluginInstalledActivity target;

  private View view7f0901be;

  private View view7f0905f4;

  /**
   * Uses the window's decor view as the search root, so only views already inflated into the
   * window can be found; construct this after the activity's content is set.
   */
  public PluginInstalledActivity_ViewBinding(PluginInstalledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PluginInstalledActivity_ViewBinding(final PluginInstalledActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null instead of throwing when the id is absent from the layout, so
    // the activity must null-check these fields before using them.
    target.tvUpdateTitle = Utils.findOptionalViewAsType(source, R.id.tv_update_title, "field 'tvUpdateTitle'", TextView.class);
    target.tvInstallTitle = Utils.findOptionalViewAsType(source, R.id.tv_install_title, "field 'tvInstallTitle'", TextView.class);
    target.tvType = Utils.findOptionalViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rvUpdates = Utils.findOptionalViewAsType(source, R.id.rv_updates, "field 'rvUpdates'", RecyclerView.class);
    target.rvPlugin = Utils.findOptionalViewAsType(source, R.id.rv_plugin, "field 'rvPlugin'", RecyclerView.class);
    target.layoutNull = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'layoutNull'", TextView.class);
    // A required lookup throws if the id is missing. The view is kept only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    view7f0905f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PluginInstalledActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateTitle = null;
    target.tvInstallTitle = null;
    target.tvType = null;
    target.tvTips = null;
    target.rvUpdates = null;
    target.rvPlugin = null;
    target.layoutNull = null;

    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
    view7f0905f4.setOnClickListener(null);
    view7f0905f4 = null;
  }
}
