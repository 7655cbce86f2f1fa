/*
 * Binds the HomeCompanyActivity layout's refresh layout, two lists, labels and empty-state view
 * into the activity's fields, and sends clicks on llAdd to onClickAdd. The constructor's lookups
 * and unbind's clearing mirror each other field for field. unbind also detaches the llAdd listener
 * and refuses to run twice.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public class HomeCompanyActivity_ViewBinding implements Unbinder {
  private HomeCompanyActivity target;

  private View llAddView;

  public HomeCompanyActivity_ViewBinding(HomeCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCompanyActivity_ViewBinding(final HomeCompanyActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvHC = Utils.findRequiredViewAsType(source, R.id.rvHC, "field 'rvHC'", RecyclerView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tvTodo, "field 'tvTodo'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    // viewNull is bound as a plain View with no cast, so the layout_null id may be any view type.
    target.viewNull = Utils.findRequiredView(source, R.id.layout_null, "field 'viewNull'");
    // llAdd is the only view here that gets a listener, so llAddView is the only reference unbind
    // needs to detach.
    View view = Utils.findRequiredView(source, R.id.llAdd, "field 'llAdd' and method 'onClickAdd'");
    target.llAdd = Utils.castView(view, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    HomeCompanyActivity target = this.target;
    // Clearing target before the fields marks the binding as spent, so any later unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvHC = null;
    target.rvCompany = null;
    target.tvTodo = null;
    target.tvEmpty = null;
    target.tvHome = null;
    target.tvCompany = null;
    target.viewNull = null;
    target.llAdd = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
