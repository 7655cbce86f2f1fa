/*
 * Binds SelectMessageReceivingUserActivity's count and delay labels, select-all icon, member list
 * and next button to a layout with ButterKnife. ivSelectedAll and tvSelectAll both call
 * target.onClickedSelectedAll, and tvNext and viewDelayed both call target.onViewClicked. Each
 * call passes the clicked view, so each handler serves a pair of views and can tell them apart by
 * the view it gets. The binder keeps the four click sources in its own fields so unbind can detach
 * them after nulling the activity's fields.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class SelectMessageReceivingUserActivity_ViewBinding implements Unbinder {
  private SelectMessageReceivingUserActivity target;

  private View ivSelectedAllView;

  private View tvNextView;

  private View viewDelayedView;

  private View tvSelectAllView;

  public SelectMessageReceivingUserActivity_ViewBinding(SelectMessageReceivingUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMessageReceivingUserActivity_ViewBinding(final SelectMessageReceivingUserActivity target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups leave tvSelectCount and tvDelay null if the layout lacks them.
    target.tvSelectCount = Utils.findOptionalViewAsType(source, R.id.tvSelectCount, "field 'tvSelectCount'", TextView.class);
    target.tvDelay = Utils.findOptionalViewAsType(source, R.id.tvDelay, "field 'tvDelay'", TextView.class);
    // A required lookup, followed by castView, which throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivSelectedAll, "method 'onClickedSelectedAll'");
    target.ivSelectedAll = Utils.castView(view, R.id.ivSelectedAll, "field 'ivSelectedAll'", ImageView.class);
    ivSelectedAllView = view;
    // Debounced, so clicks on any debounced view that arrive before the main thread's posted
    // re-enable are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectedAll(p0);
      }
    });
    target.rvMember = Utils.findOptionalViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewDelayed is only a click source, with no activity field, and it shares onViewClicked with
    // tvNext.
    view = Utils.findRequiredView(source, R.id.viewDelayed, "method 'onViewClicked'");
    viewDelayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second route into onClickedSelectedAll: tapping the text passes tvSelectAll, while tapping
    // the icon passes ivSelectedAll.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onClickedSelectedAll'");
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSelectedAll(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMessageReceivingUserActivity target = this.target;
    // Nulling target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCount = null;
    target.tvDelay = null;
    target.ivSelectedAll = null;
    target.rvMember = null;
    target.tvNext = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    ivSelectedAllView.setOnClickListener(null);
    ivSelectedAllView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    viewDelayedView.setOnClickListener(null);
    viewDelayedView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
  }
}
