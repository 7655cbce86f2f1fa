/*
 * Binds the views of the company detail screen to fields of CompanyDetailActivity and later
 * releases them. The constructors look up each required view by resource id under a source view
 * and assign it to the activity, throwing if a view is missing or has the wrong type. Only the
 * department row gets a click listener, and it forwards taps to the activity's onClick. unbind
 * clears every field and that listener, and calling it a second time throws.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  private CompanyDetailActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's fields are cleared.
   */
  private View rlDepartmentView;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Searches the whole window content, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
    target.tvQuit = Utils.findRequiredViewAsType(source, R.id.tvQuit, "field 'tvQuit'", TextView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rlCode, "field 'rlCode'", RelativeLayout.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.llMember, "field 'llMember'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    // Fetched as a plain View first so one reference can be cast into the field, stored for unbind
    // and given the listener.
    View view = Utils.findRequiredView(source, R.id.rlDepartment, "field 'rlDepartment' and method 'onClick'");
    target.rlDepartment = Utils.castView(view, R.id.rlDepartment, "field 'rlDepartment'", RelativeLayout.class);
    rlDepartmentView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInvalid = Utils.findRequiredViewAsType(source, R.id.rlInvalid, "field 'rlInvalid'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.llHome, "field 'llHome'", LinearLayout.class);
    target.rlVerificationCode = Utils.findRequiredViewAsType(source, R.id.rlVerificationCode, "field 'rlVerificationCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // target is nulled just below, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
    target.tvName = null;
    target.tvRoom = null;
    target.tvQuit = null;
    target.rlCode = null;
    target.tvMember = null;
    target.llMember = null;
    target.llTips = null;
    target.rlName = null;
    target.rlDepartment = null;
    target.rlInvalid = null;
    target.tvTips = null;
    target.ivGo = null;
    target.llHome = null;
    target.rlVerificationCode = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    rlDepartmentView.setOnClickListener(null);
    rlDepartmentView = null;
  }
}
