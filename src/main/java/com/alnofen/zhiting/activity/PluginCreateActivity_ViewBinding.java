/*
 * Binds PluginCreateActivity's refreshLayout, rvPlugin and layoutNull as optional fields. It also
 * makes tvAdd a required view whose debounced taps call onClickAdd. unbind releases all of these
 * once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class PluginCreateActivity_ViewBinding implements Unbinder {
  private PluginCreateActivity target;

  private View tvAddView;

  public PluginCreateActivity_ViewBinding(PluginCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * layoutNull is fetched with plain findViewById, so it is null when absent and is not
   * type-checked; tvAdd is required and throws if missing.
   */
  public PluginCreateActivity_ViewBinding(final PluginCreateActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvPlugin = Utils.findOptionalViewAsType(source, R.id.rvPlugin, "field 'rvPlugin'", RecyclerView.class);
    target.layoutNull = source.findViewById(R.id.layoutNull);
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClickAdd'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickAdd takes no arguments, so the tapped view is discarded here.
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw rather than run twice.
    PluginCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvPlugin = null;
    target.layoutNull = null;
    target.tvAdd = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
