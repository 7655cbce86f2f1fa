/*
 * Binds the icon-change screen's views to the activity and forwards clicks on the finish row to
 * onClickFinish. Every lookup here is required, so a layout missing any of these ids makes
 * construction throw IllegalStateException. Only the finish row gets a listener, and that view is
 * kept in llFinishView so unbind can detach it after the activity's fields are nulled.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class ChangeIconActivity_ViewBinding implements Unbinder {
  private ChangeIconActivity target;

  private View llFinishView;

  public ChangeIconActivity_ViewBinding(ChangeIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeIconActivity_ViewBinding(final ChangeIconActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.rbFinish = Utils.findRequiredViewAsType(source, R.id.rbFinish, "field 'rbFinish'", ProgressBar.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
    // layout_null is taken as a plain View with no type cast, so any view type is accepted for
    // that id.
    target.layout_null = Utils.findRequiredView(source, R.id.layout_null, "field 'layout_null'");
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llFinish, "field 'llFinish' and method 'onClickFinish'");
    target.llFinish = Utils.castView(view, R.id.llFinish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    // Debounced click: rapid repeat taps are filtered, and the handler takes no view argument
    // since only this row calls it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.rbFinish = null;
    target.tvFinish = null;
    target.layout_null = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.llFinish = null;

    // Detaching the listener means the view no longer holds the anonymous listener, which captures
    // the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}
