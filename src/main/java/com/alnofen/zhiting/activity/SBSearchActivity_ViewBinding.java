/*
 * Binds SBSearchActivity's SmartRefreshLayout, RecyclerView, empty-state views and etKey input
 * onto the activity, and routes taps on tvCancel to onClickCancel(). Every lookup except tvCancel
 * is optional and may leave its field null. tvCancel is required, and its absence throws while
 * binding. unbind() nulls the six fields and detaches the one listener, and it can be called only
 * once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class SBSearchActivity_ViewBinding implements Unbinder {
  private SBSearchActivity target;

  private View tvCancelView;

  public SBSearchActivity_ViewBinding(SBSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SBSearchActivity_ViewBinding(final SBSearchActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvBrand = Utils.findOptionalViewAsType(source, R.id.rvBrand, "field 'rvBrand'", RecyclerView.class);
    // Uses an untyped findViewById, so a missing layoutNull gives null instead of an exception.
    target.layoutNull = source.findViewById(R.id.layoutNull);
    target.ivEmpty = Utils.findOptionalViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // etKey is null if the layout has no etKey view, so reads of it need a null check.
    target.etKey = Utils.findOptionalViewAsType(source, R.id.etKey, "field 'etKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClickCancel'");
    tvCancelView = view;
    // The tapped view is not passed on, because onClickCancel takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SBSearchActivity target = this.target;
    // A second unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvBrand = null;
    target.layoutNull = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.etKey = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
