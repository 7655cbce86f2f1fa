/*
 * Binds the customer-service-center activity's list, scroll, refresh, empty-state and tip views,
 * and routes taps on the settings and back icons to onViewClicked. Display views are optional and
 * may be null, while the two clickable icons are required. unbind nulls the fields and removes
 * both listeners.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class CustomerServiceCenterActivity_ViewBinding implements Unbinder {
  private CustomerServiceCenterActivity target;

  private View ivSettingView;

  private View ivBackView;

  public CustomerServiceCenterActivity_ViewBinding(CustomerServiceCenterActivity target) {
    // All lookups start from the decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceCenterActivity_ViewBinding(final CustomerServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCustomerServiceCenter = Utils.findOptionalViewAsType(source, R.id.rvCustomerServiceCenter, "field 'rvCustomerServiceCenter'", RecyclerView.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivTips = Utils.findOptionalViewAsType(source, R.id.ivTips, "field 'ivTips'", ImageView.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    // Required: without ivSetting the constructor throws rather than leaving the tap unbound.
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both icons share onViewClicked; p0 is the tapped view, which is how the activity can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findOptionalViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ivBack has no activity field; only this private reference is kept, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceCenterActivity target = this.target;
    // Calling unbind twice throws, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCustomerServiceCenter = null;
    target.scrollView = null;
    target.ivTips = null;
    target.tvTips = null;
    target.ivSetting = null;
    target.llEmpty = null;
    target.refreshLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
