/*
 * Binds SelectHomeFragment's views from an inflated layout and forwards debounced clicks on
 * tv_next to the fragment's no-argument onClick(). tv_next must exist or the constructor throws,
 * while the other lookups are optional and leave null fields. unbind() nulls all six fields and
 * then detaches the tv_next listener through the view it kept.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class SelectHomeFragment_ViewBinding implements Unbinder {
  private SelectHomeFragment target;

  private View tvNextView;

  public SelectHomeFragment_ViewBinding(final SelectHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler gets no argument to branch on; tv_next is the only
        // view this binding routes to it.
        target.onClick();
      }
    });
    target.tvHome = Utils.findOptionalViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.rvHome = Utils.findOptionalViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    // The viewNull field is bound to the id layout_null through plain findViewById, so it may be
    // null.
    target.viewNull = source.findViewById(R.id.layout_null);
    target.tvCompany = Utils.findOptionalViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.rvCompany = Utils.findOptionalViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.tvHome = null;
    target.rvHome = null;
    target.viewNull = null;
    target.tvCompany = null;
    target.rvCompany = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
