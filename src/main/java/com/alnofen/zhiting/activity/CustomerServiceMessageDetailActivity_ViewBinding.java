/*
 * Binds the message-detail screen's contact text fields and product list, and forwards taps on the
 * copy control to onViewClicked. All text and layout views are optional and may be null. Only
 * tvCopy is required, since it carries the listener.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.alnofen.zhiting.R;

public final class CustomerServiceMessageDetailActivity_ViewBinding implements Unbinder {
  private CustomerServiceMessageDetailActivity target;

  private View tvCopyView;

  public CustomerServiceMessageDetailActivity_ViewBinding(
      CustomerServiceMessageDetailActivity target) {
    // Looks up views from the decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerServiceMessageDetailActivity_ViewBinding(
      final CustomerServiceMessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContactNumber = Utils.findOptionalViewAsType(source, R.id.tvContactNumber, "field 'tvContactNumber'", TextView.class);
    target.tvCompany = Utils.findOptionalViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvAddress = Utils.findOptionalViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvRemark = Utils.findOptionalViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvProductsEmpty = Utils.findOptionalViewAsType(source, R.id.tvProductsEmpty, "field 'tvProductsEmpty'", TextView.class);
    // Optional like the text fields: if flProducts is absent, the field stays null.
    target.flProducts = Utils.findOptionalViewAsType(source, R.id.flProducts, "field 'flProducts'", FlexboxLayout.class);
    // Required: a missing tvCopy throws here. It has no activity field, so the view is kept
    // privately for unbind.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceMessageDetailActivity target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvContactNumber = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.tvProductsEmpty = null;
    target.flProducts = null;

    // Drops the listener, which captured the activity.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
