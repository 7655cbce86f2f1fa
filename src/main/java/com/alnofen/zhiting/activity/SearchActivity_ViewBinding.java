/*
 * Binds SearchActivity's search box, type tabs, result lists and empty-state text from a layout
 * with ButterKnife, and hooks six clickable views to it. Five of them forward the clicked view to
 * target.onClick. tvSearch instead calls target.onClickCancel with no argument, so onClick has to
 * branch on which of its five views it receives. Each clickable view is also kept in a private
 * field of this binder, so unbind can remove its listener after nulling the activity's fields.
 * unbind clears target first and throws if called again.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.AutoClearContentEditText;

public final class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind runs, and the listeners below capture it
   * through the constructor parameter.
   */
  private SearchActivity target;

  private View tvAllView;

  private View tvSearchView;

  private View tvBrandView;

  private View tvPluginView;

  private View tvDeviceView;

  private View ivBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks views up under the window's decor view, which requires setContentView to have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the layout lacks the id, so the activity must check etKey,
    // llType and the list fields before using them.
    target.etKey = Utils.findOptionalViewAsType(source, R.id.etKey, "field 'etKey'", AutoClearContentEditText.class);
    target.llType = Utils.findOptionalViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    // tv_all is both a field and a click source. The required lookup throws if it is absent, and
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // The debounced listener ignores clicks on any debounced view until the main thread runs the
    // re-enable it posted after the first click, so rapid taps across the tabs collapse to one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSearch does not pass the view along: it invokes onClickCancel(), so this button never
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClickCancel'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "method 'onClick'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plugin, "method 'onClick'");
    target.tvPlugin = Utils.castView(view, R.id.tv_plugin, "field 'tvPlugin'", TextView.class);
    tvPluginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "method 'onClick'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    tvDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three ll_ containers and their matching rv_ lists are looked up separately by id, and
    // each may be null if this layout lacks it.
    target.llBrand = Utils.findOptionalViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.llPlugin = Utils.findOptionalViewAsType(source, R.id.ll_plugin, "field 'llPlugin'", LinearLayout.class);
    target.llDevice = Utils.findOptionalViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    target.rvBrand = Utils.findOptionalViewAsType(source, R.id.rv_brand, "field 'rvBrand'", RecyclerView.class);
    target.rvPlugin = Utils.findOptionalViewAsType(source, R.id.rv_plugin, "field 'rvPlugin'", RecyclerView.class);
    target.rvDevice = Utils.findOptionalViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // ivBack is only a click source, with no activity field, and its clicks share onClick with the
    // tabs.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.llType = null;
    target.tvAll = null;
    target.tvSearch = null;
    target.tvBrand = null;
    target.tvPlugin = null;
    target.tvDevice = null;
    target.llBrand = null;
    target.llPlugin = null;
    target.llDevice = null;
    target.rvBrand = null;
    target.rvPlugin = null;
    target.rvDevice = null;
    target.tvEmpty = null;

    // These listener removals rely on the constructor having stored non-null views, which the
    // required lookups guarantee.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvPluginView.setOnClickListener(null);
    tvPluginView = null;
    tvDeviceView.setOnClickListener(null);
    tvDeviceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
