/*
 * Connects a HistoryWifiSelectDialog to its layout. Four views are looked up by id and stored in
 * the dialog's fields, and taps on the close button are routed to onClickClose. Only the close
 * view is kept here, because it is the one whose listener unbind must detach.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class HistoryWifiSelectDialog_ViewBinding implements Unbinder {
  private HistoryWifiSelectDialog target;

  private View tvCloseView;

  public HistoryWifiSelectDialog_ViewBinding(final HistoryWifiSelectDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tvTodo, "field 'tvTodo'", TextView.class);
    // The close view is not stored in the dialog, only wired to its handler. A missing id throws
    // during construction.
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClickClose'");
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryWifiSelectDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvData = null;
    target.tvTip = null;
    target.tvTodo = null;

    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
