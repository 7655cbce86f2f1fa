/*
 * Connects HomeItemFragment's list, scroll, empty-state and tip views, plus its add and retry
 * buttons, to a layout and clears them on unbind. The two buttons are required and call the
 * no-argument onClickAdd and onClickRetry through debouncing listeners; the other views are
 * optional and may stay null.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class HomeItemFragment_ViewBinding implements Unbinder {
  private HomeItemFragment target;

  private View tvAddView;

  private View tvRetryView;

  public HomeItemFragment_ViewBinding(final HomeItemFragment target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout lacks the id, so the fragment cannot
    // assume the list or empty-state views exist.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llEmpty = Utils.findOptionalViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.ivTips = Utils.findOptionalViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view;
    // A missing tvAdd or tvRetry throws here, since each has a bound click method.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClickAdd'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onClickRetry'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", TextView.class);
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry();
      }
    });
  }

  @Override
  public void unbind() {
    HomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.scrollView = null;
    target.llEmpty = null;
    target.ivTips = null;
    target.tvTips = null;
    target.tvAdd = null;
    target.tvRetry = null;

    // Only the two button views had listeners, so only they are detached.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
