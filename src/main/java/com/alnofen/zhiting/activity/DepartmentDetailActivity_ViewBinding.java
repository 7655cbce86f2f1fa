/*
 * Wires a DepartmentDetailActivity to its layout with ButterKnife: the constructor looks up each
 * required view by id, assigns it to the activity's field, and attaches click handlers to the
 * add-member and department-settings views. unbind() reverses this by clearing the fields and
 * listeners, and may run only once per binding.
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

public class DepartmentDetailActivity_ViewBinding implements Unbinder {
  private DepartmentDetailActivity target;

  private View addMemberView;

  private View departmentSettingsView;

  public DepartmentDetailActivity_ViewBinding(DepartmentDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentDetailActivity_ViewBinding(final DepartmentDetailActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView; the quoted description appears
    // in that error message.
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvAddMember, "field 'tvAddMember' and method 'onClick'");
    target.tvAddMember = Utils.castView(view, R.id.tvAddMember, "field 'tvAddMember'", TextView.class);
    // Kept so unbind() can detach the listener after the activity's fields are cleared.
    addMemberView = view;
    // The debouncing listener filters out repeated clicks arriving in quick succession before
    // forwarding one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler, so onClick must tell them apart by the passed
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDepartmentSettings, "field 'tvDepartmentSettings' and method 'onClick'");
    target.tvDepartmentSettings = Utils.castView(view, R.id.tvDepartmentSettings, "field 'tvDepartmentSettings'", TextView.class);
    departmentSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.viewNull = Utils.findRequiredView(source, R.id.layout_null, "field 'viewNull'");
    target.llMember = Utils.findRequiredViewAsType(source, R.id.llMember, "field 'llMember'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DepartmentDetailActivity target = this.target;
    // A second unbind() call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
    target.tvCompany = null;
    target.tvDepartment = null;
    target.tvMember = null;
    target.tvAddMember = null;
    target.tvDepartmentSettings = null;
    target.tvEmpty = null;
    target.viewNull = null;
    target.llMember = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    departmentSettingsView.setOnClickListener(null);
    departmentSettingsView = null;
  }
}
