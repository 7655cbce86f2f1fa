/*
 * Fills the search screen's fields with views from the layout. It wires taps on the search-record
 * and close texts to onSearchRecord and onCancel, passing the tapped view to each. Every field
 * lookup is optional, so a missing view leaves a null. Both clickable views are required, and a
 * missing one throws during construction. unbind sets the fields to null, detaches both listeners,
 * and throws if run a second time.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.AutoClearContentEditText;
import com.alnofen.zhiting.widget.DataLoadingLayout;

public final class TransferSearchActivity_ViewBinding implements Unbinder {
  private TransferSearchActivity target;

  /**
   * Kept only so unbind can remove the click listeners, which capture the activity.
   */
  private View viewSearchRecord;

  private View viewClose;

  public TransferSearchActivity_ViewBinding(TransferSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferSearchActivity_ViewBinding(final TransferSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'etSearch'", AutoClearContentEditText.class);
    target.rvSearchData = Utils.findOptionalViewAsType(source, R.id.rv_search_data, "field 'rvSearchData'", RecyclerView.class);
    target.mSearchHistoryRecycleView = Utils.findOptionalViewAsType(source, R.id.rv_searchAjax, "field 'mSearchHistoryRecycleView'", RecyclerView.class);
    // Uses plain findViewById, so an absent id gives null, and unlike the lookups around it there
    // is no type check with a descriptive message.
    target.llSearchHistory = source.findViewById(R.id.ll_search_history);
    target.viewState = Utils.findOptionalViewAsType(source, R.id.view_state, "field 'viewState'", DataLoadingLayout.class);
    viewSearchRecord = Utils.findRequiredView(source, R.id.tv_search_record, "method 'onSearchRecord'");
    // The debouncing listener ignores taps that arrive before the library re-enables clicks, so a
    // quick double tap calls the handler once.
    viewSearchRecord.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchRecord(p0);
      }
    });
    viewClose = Utils.findRequiredView(source, R.id.tv_close, "method 'onCancel'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvSearchData = null;
    target.mSearchHistoryRecycleView = null;
    target.llSearchHistory = null;
    target.viewState = null;

    viewSearchRecord.setOnClickListener(null);
    viewSearchRecord = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
