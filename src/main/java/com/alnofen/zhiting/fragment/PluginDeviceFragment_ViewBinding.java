/*
 * Binds PluginDeviceFragment's two list sections, each a LinearLayout container with its
 * RecyclerView, plus an empty-state text, from the layout root. All five lookups are optional, so
 * missing ids leave nulls the fragment must check before use. unbind resets the five fields and
 * may run only once.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class PluginDeviceFragment_ViewBinding implements Unbinder {
  private PluginDeviceFragment target;

  public PluginDeviceFragment_ViewBinding(PluginDeviceFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType still throws if a view with this id exists but is not a LinearLayout,
    // so only an absent view is tolerated.
    target.llCommon = Utils.findOptionalViewAsType(source, R.id.llCommon, "field 'llCommon'", LinearLayout.class);
    target.rvCommon = Utils.findOptionalViewAsType(source, R.id.rvCommon, "field 'rvCommon'", RecyclerView.class);
    target.llDevice = Utils.findOptionalViewAsType(source, R.id.llDevice, "field 'llDevice'", LinearLayout.class);
    target.rvDevice = Utils.findOptionalViewAsType(source, R.id.rvDevice, "field 'rvDevice'", RecyclerView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PluginDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCommon = null;
    target.rvCommon = null;
    target.llDevice = null;
    target.rvDevice = null;
    target.tvEmpty = null;
  }
}
