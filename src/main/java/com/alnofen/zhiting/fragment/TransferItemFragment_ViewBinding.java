/*
 * Binds TransferItemFragment's two text views, history list and two container views from an
 * inflated layout, with no click handling. Every lookup is optional: the typed ones return null
 * when absent, and llEmpty and llNoLogin use plain findViewById, so all five fields may be null.
 * unbind() nulls them and throws if it is called twice.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class TransferItemFragment_ViewBinding implements Unbinder {
  private TransferItemFragment target;

  public TransferItemFragment_ViewBinding(TransferItemFragment target, View source) {
    this.target = target;

    target.tvReceiving = Utils.findOptionalViewAsType(source, R.id.tv_receiving, "field 'tvReceiving'", TextView.class);
    target.tvHint1 = Utils.findOptionalViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.rvHistory = Utils.findOptionalViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.llEmpty = source.findViewById(R.id.llEmpty);
    target.llNoLogin = source.findViewById(R.id.ll_no_login);
  }

  @Override
  public void unbind() {
    TransferItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiving = null;
    target.tvHint1 = null;
    target.rvHistory = null;
    target.llEmpty = null;
    target.llNoLogin = null;
  }
}
