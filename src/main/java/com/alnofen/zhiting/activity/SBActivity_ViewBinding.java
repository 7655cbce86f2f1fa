/*
 * Binds SBActivity's SmartRefreshLayout, RecyclerView, empty-state views and three clickable views
 * (tvPlugin, ivBack, tvKey) onto the activity, and sends every tap to its onClick(View). Only the
 * three clickable views are required. The rest may come back null if the layout lacks them.
 * unbind() nulls the activity's six fields, detaches the three listeners, and may run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class SBActivity_ViewBinding implements Unbinder {
  private SBActivity target;

  private View tvPluginView;

  private View ivBackView;

  private View tvKeyView;

  public SBActivity_ViewBinding(SBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SBActivity_ViewBinding(final SBActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvBrand = Utils.findOptionalViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
    // This is a plain findViewById with no type check and no error when the view is missing, so
    // layoutNull is either a View or null.
    target.layoutNull = source.findViewById(R.id.layoutNull);
    target.ivEmpty = Utils.findOptionalViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // tvPlugin is both stored on the activity and given a listener. castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tvPlugin, "method 'onClick'");
    target.tvPlugin = Utils.castView(view, R.id.tvPlugin, "field 'tvPlugin'", TextView.class);
    tvPluginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvKey, like ivBack, has no activity field and is reachable only through tvKeyView.
    view = Utils.findRequiredView(source, R.id.tvKey, "method 'onClick'");
    tvKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SBActivity target = this.target;
    // Because the first call clears target, a repeated call lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvBrand = null;
    target.layoutNull = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvPlugin = null;

    // Detached through the binding's own fields, since target.tvPlugin was nulled just above and
    // ivBack and tvKey were never stored on the activity.
    tvPluginView.setOnClickListener(null);
    tvPluginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvKeyView.setOnClickListener(null);
    tvKeyView = null;
  }
}
