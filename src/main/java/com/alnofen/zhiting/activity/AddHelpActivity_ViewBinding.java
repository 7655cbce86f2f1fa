/*
 * Binds the optional rvQA list into the activity and clears it again on unbind.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class AddHelpActivity_ViewBinding implements Unbinder {
  private AddHelpActivity target;

  public AddHelpActivity_ViewBinding(AddHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddHelpActivity_ViewBinding(AddHelpActivity target, View source) {
    this.target = target;

    // rvQA becomes null, not an exception, when the layout lacks that id.
    target.rvQA = Utils.findOptionalViewAsType(source, R.id.rvQA, "field 'rvQA'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddHelpActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQA = null;
  }
}
