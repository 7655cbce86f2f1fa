/*
 * Binds MessageCenterItemFragment's list, nested scroll container, refresh layout and empty-state
 * views from a layout root into the fragment's fields, and later clears them. The constructor does
 * every lookup at once, and unbind may follow it only once, since a second call throws. Every
 * lookup is optional, so a layout without one of these ids leaves that field null instead of
 * failing.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class MessageCenterItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what marks the binding as already
   * cleared.
   */
  private MessageCenterItemFragment target;

  public MessageCenterItemFragment_ViewBinding(MessageCenterItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findOptionalViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.ivTips = Utils.findOptionalViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCenterItemFragment target = this.target;
    // Because target is read and nulled before any field is touched, a repeated call fails here
    // and never reaches the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.ivTips = null;
    target.tvTips = null;
  }
}
