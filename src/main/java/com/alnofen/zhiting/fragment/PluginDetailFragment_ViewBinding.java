/*
 * Fills PluginDetailFragment's four text fields for label, version, update note and description
 * from the layout root, each optional so a missing id yields null, and unbind clears all four
 * once.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class PluginDetailFragment_ViewBinding implements Unbinder {
  private PluginDetailFragment target;

  public PluginDetailFragment_ViewBinding(PluginDetailFragment target, View source) {
    this.target = target;

    target.tvLabel = Utils.findOptionalViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvVersion = Utils.findOptionalViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvUpdateNote = Utils.findOptionalViewAsType(source, R.id.tvUpdateNote, "field 'tvUpdateNote'", TextView.class);
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PluginDetailFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvVersion = null;
    target.tvUpdateNote = null;
    target.tvDesc = null;
  }
}
