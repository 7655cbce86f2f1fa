/*
 * Binds SupportBrandActivity. Optional lookups fill eight fields, which stay null when the layout
 * lacks those ids. Four required views get debounced listeners, each calling its own no-argument
 * handler for back, add, search or system plugin. The back and add views are also cast and stored
 * in activity fields. unbind() clears all ten fields and detaches all four listeners, and works
 * only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class SupportBrandActivity_ViewBinding implements Unbinder {
  private SupportBrandActivity target;

  private View ivBackView;

  private View tvAddView;

  private View tvSearchView;

  private View rlSystemPluginView;

  public SupportBrandActivity_ViewBinding(SupportBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SupportBrandActivity_ViewBinding(final SupportBrandActivity target, View source) {
    this.target = target;

    // An optional lookup returns null instead of throwing when myTitle is absent, so the activity
    // must null-check rlTitle and every other optional field.
    target.rlTitle = Utils.findOptionalViewAsType(source, R.id.myTitle, "field 'rlTitle'", RelativeLayout.class);
    // This lookup is required because a handler is attached: it throws if ivBack is missing, and
    // castView then throws unless the view is an ImageView, so the field and the listener share
    // one instance.
    View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvHome = Utils.findOptionalViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // The shared local view is reassigned for each click target, so the earlier one is saved into
    // its own field first, letting unbind() still reach every listener.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClickAdd'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.tvDot = Utils.findOptionalViewAsType(source, R.id.tvDot, "field 'tvDot'", ImageView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvBrand = Utils.findOptionalViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvSystemPlugin = Utils.findOptionalViewAsType(source, R.id.tvSystemPlugin, "field 'tvSystemPlugin'", TextView.class);
    // tvSearch and rlSystemPlugin get listeners but no activity fields, so only these stored
    // references reach them later.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClickSearch'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSystemPlugin, "method 'onClickSystem'");
    rlSystemPluginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSystem();
      }
    });
  }

  @Override
  public void unbind() {
    SupportBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.tvHome = null;
    target.tvTips = null;
    target.tvAdd = null;
    target.tvDot = null;
    target.refreshLayout = null;
    target.rvBrand = null;
    target.tvEmpty = null;
    target.tvSystemPlugin = null;

    // Detaching without null checks works because each stored view came from a required lookup
    // that would have thrown had it been absent.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    rlSystemPluginView.setOnClickListener(null);
    rlSystemPluginView = null;
  }
}
