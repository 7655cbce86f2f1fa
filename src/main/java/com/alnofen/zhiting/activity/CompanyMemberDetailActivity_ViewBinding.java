/*
 * Looks up the member-detail screen's views by resource id, stores them in the activity's fields,
 * and wires click listeners that forward to the activity's onClickDel and onClick handlers. The
 * constructor does all the binding in one pass. unbind reverses it by nulling the same fields and
 * detaching each listener it set. The five private View fields exist so unbind can reach every
 * view that got a listener, including ivBack, llRole and tvSave, which have no field on the
 * activity.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class CompanyMemberDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; unbind uses that null to detect a second call.
   */
  private CompanyMemberDetailActivity target;

  private View tvDelView;

  private View clDepartmentView;

  private View ivBackView;

  private View llRoleView;

  private View tvSaveView;

  public CompanyMemberDetailActivity_ViewBinding(CompanyMemberDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyMemberDetailActivity_ViewBinding(final CompanyMemberDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup in this class is required: a missing id or a view of the wrong type throws at
    // bind time, with the quoted description in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRoleNote = Utils.findRequiredViewAsType(source, R.id.tvRoleNote, "field 'tvRoleNote'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    // Fetched once as a plain View so the same object can be cast for the field, kept for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has
    // finished dispatching, so a quick double tap on delete calls onClickDel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    target.tvDepartmentNote = Utils.findRequiredViewAsType(source, R.id.tvDepartmentNote, "field 'tvDepartmentNote'", TextView.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.ivRole, "field 'ivRole'", ImageView.class);
    target.ivDepartment = Utils.findRequiredViewAsType(source, R.id.ivDepartment, "field 'ivDepartment'", ImageView.class);
    target.ciAvatar = Utils.findRequiredViewAsType(source, R.id.ciAvatar, "field 'ciAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clDepartment, "field 'clDepartment' and method 'onClick'");
    target.clDepartment = view;
    clDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four views share this handler; telling them apart is left to the activity, by the
        // clicked view passed in as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRole, "method 'onClick'");
    llRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyMemberDetailActivity target = this.target;
    // Guards against a second call; target is cleared before any field, so this check holds from
    // then on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRoleNote = null;
    target.tvRole = null;
    target.tvDepartment = null;
    target.tvDel = null;
    target.tvDepartmentNote = null;
    target.ivRole = null;
    target.ivDepartment = null;
    target.ciAvatar = null;
    target.clDepartment = null;

    // Detaching listeners matters because each anonymous listener captures target, so a view still
    // holding one would keep the activity reachable.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    clDepartmentView.setOnClickListener(null);
    clDepartmentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llRoleView.setOnClickListener(null);
    llRoleView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
