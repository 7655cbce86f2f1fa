/*
 * Binds SelectRoleDialog's views from a root view: it stores tvTodo, rvData and clTop on the
 * target, and attaches debounced click listeners that forward taps on tvTodo and ivClose to
 * onClickTodo and onClickClose. The two clickable views are also kept in fields so that unbind can
 * detach their listeners later. unbind may run only once: it empties the binding before clearing
 * the target's fields.
 */
package com.alnofen.zhiting.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class SelectRoleDialog_ViewBinding implements Unbinder {
  private SelectRoleDialog target;

  private View view7f09062e;

  private View view7f0901c7;

  public SelectRoleDialog_ViewBinding(final SelectRoleDialog target, View source) {
    this.target = target;

    View view;
    // tvTodo is both a bound field and a click source, so it is looked up as a plain View first
    // and then cast, with the description naming both uses.
    view = Utils.findRequiredView(source, R.id.tvTodo, "field 'tvTodo' and method 'onClickTodo'");
    target.tvTodo = Utils.castView(view, R.id.tvTodo, "field 'tvTodo'", TextView.class);
    // Kept only so unbind can remove this listener.
    view7f09062e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTodo();
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rvData, "field 'rvData'", RecyclerView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.clTop, "field 'clTop'", ConstraintLayout.class);
    // ivClose has no field on the dialog, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    SelectRoleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything means a second unbind call fails at the check above
    // instead of touching released views.
    this.target = null;

    target.tvTodo = null;
    target.rvData = null;
    target.clTop = null;

    view7f09062e.setOnClickListener(null);
    view7f09062e = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
  }
}
