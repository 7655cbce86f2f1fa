/*
 * Binds the customer-service settings screen's switch, edit card, save bar and user list, and
 * sends taps on five views (select-all, edit, save, cancel and the switch's container) to the
 * activity's single onClick. Plain display views are optional; every clickable one is required and
 * throws when missing. Only the clickable views are kept privately, so unbind can detach their
 * listeners after the activity's fields are cleared.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class CustomerServiceCenterSettingActivity_ViewBinding implements Unbinder {
  private CustomerServiceCenterSettingActivity target;

  private View tvSelectAllView;

  private View tvEditView;

  private View tvSaveView;

  private View tvCancelView;

  private View flSwitch1View;

  public CustomerServiceCenterSettingActivity_ViewBinding(CustomerServiceCenterSettingActivity target) {
    // Binds against the window's decor view; before the content view is set the required ids below
    // are absent and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceCenterSettingActivity_ViewBinding(final CustomerServiceCenterSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // switch1 itself gets no listener here; taps reach onClick through flSwitch1, bound at the
    // end.
    target.switch1 = Utils.findOptionalViewAsType(source, R.id.switch1, "field 'switch1'", Switch.class);
    target.cvEdit = Utils.findOptionalViewAsType(source, R.id.cvEdit, "field 'cvEdit'", CardView.class);
    // The view must exist and must be a TextView, or binding fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick with the tapped view, so telling them apart is
        // left to the activity.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSave = Utils.findOptionalViewAsType(source, R.id.llSave, "field 'llSave'", LinearLayout.class);
    target.rvUser = Utils.findOptionalViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    // tvSave and tvCancel are held only for their listeners; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSwitch1, "method 'onClick'");
    flSwitch1View = view;
    // Debouncing drops a second tap that arrives before the first is dispatched, so rapid taps on
    // the switch container reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceCenterSettingActivity target = this.target;
    // A second call throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch1 = null;
    target.cvEdit = null;
    target.tvSelectAll = null;
    target.tvEdit = null;
    target.llSave = null;
    target.rvUser = null;

    // Listeners are removed for the same five views they were set on, since each one captured
    // target.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    flSwitch1View.setOnClickListener(null);
    flSwitch1View = null;
  }
}
