/*
 * Binds SearchInstalledActivity's search field, refresh layout, result list and empty text to a
 * layout with ButterKnife, and attaches two debounced click handlers. tvSearch calls
 * target.onClickCancel() and ivBack calls target.onClickBack(), and neither handler receives the
 * clicked view. unbind nulls the activity's fields, then detaches both listeners, and throws if it
 * runs a second time.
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
import com.alnofen.zhiting.widget.AutoClearContentEditText;

public final class SearchInstalledActivity_ViewBinding implements Unbinder {
  private SearchInstalledActivity target;

  private View tvSearchView;

  private View ivBackView;

  public SearchInstalledActivity_ViewBinding(SearchInstalledActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchInstalledActivity_ViewBinding(final SearchInstalledActivity target, View source) {
    this.target = target;

    View view;
    // This lookup is required because a listener must be attached, so a layout without tvSearch
    // makes construction throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onClickCancel'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    // Optional lookups set null for ids missing from the layout, so refreshLayout, rvBrand,
    // tvEmpty and etKey may be null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvBrand = Utils.findOptionalViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.etKey = Utils.findOptionalViewAsType(source, R.id.etKey, "field 'etKey'", AutoClearContentEditText.class);
    // ivBack is kept only in this binder so unbind can later remove its listener; the activity
    // gets no field for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SearchInstalledActivity target = this.target;
    // target is cleared before anything else, so repeat calls fail here rather than nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.refreshLayout = null;
    target.rvBrand = null;
    target.tvEmpty = null;
    target.etKey = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
