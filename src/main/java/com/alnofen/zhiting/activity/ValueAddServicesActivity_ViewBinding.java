/*
 * Binds ValueAddServicesActivity's views, most of them optional, and routes taps on the home row
 * to onViewClicked. Only tvMyHome is required. Every other field is filled by an optional lookup
 * or a plain findViewById, so it is null when the current layout lacks that id, and the activity
 * must check before using it. unbind may run once: it nulls all these fields and then removes the
 * single stored click listener.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alnofen.zhiting.R;

public final class ValueAddServicesActivity_ViewBinding implements Unbinder {
  private ValueAddServicesActivity target;

  /**
   * The only clickable view held here, kept so unbind can detach its listener.
   */
  private View myHomeView;

  public ValueAddServicesActivity_ViewBinding(ValueAddServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValueAddServicesActivity_ViewBinding(final ValueAddServicesActivity target, View source) {
    this.target = target;

    // A missing tvMyHome stops binding, and the cast fails if the view isn't a TextView. The
    // lookup description names only the method, although the view is also stored in a field.
    View view1 = Utils.findRequiredView(source, R.id.tvMyHome, "method 'onViewClicked'");
    target.tvMyHome = Utils.castView(view1, R.id.tvMyHome, "field 'tvMyHome'", TextView.class);
    myHomeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded, which lets onViewClicked read its id.
        target.onViewClicked(p0);
      }
    });
    // Optional lookups return null instead of failing when the id is absent, but still check the
    // type when the view is present.
    target.tvMessageService = Utils.findOptionalViewAsType(source, R.id.tvMessageService, "field 'tvMessageService'", TextView.class);
    target.tvEmailService = Utils.findOptionalViewAsType(source, R.id.tvEmailService, "field 'tvEmailService'", TextView.class);
    target.tvDayCount = Utils.findOptionalViewAsType(source, R.id.tvDayCount, "field 'tvDayCount'", TextView.class);
    target.tvDayLimit = Utils.findOptionalViewAsType(source, R.id.tvDayLimit, "field 'tvDayLimit'", TextView.class);
    target.tvCountDay = Utils.findOptionalViewAsType(source, R.id.tvCountDay, "field 'tvCountDay'", TextView.class);
    target.tvMonthCount = Utils.findOptionalViewAsType(source, R.id.tvMonthCount, "field 'tvMonthCount'", TextView.class);
    target.tvMonthLimit = Utils.findOptionalViewAsType(source, R.id.tvMonthLimit, "field 'tvMonthLimit'", TextView.class);
    target.tvCountMonth = Utils.findOptionalViewAsType(source, R.id.tvCountMonth, "field 'tvCountMonth'", TextView.class);
    target.tvTipsDay = Utils.findOptionalViewAsType(source, R.id.tvTipsDay, "field 'tvTipsDay'", TextView.class);
    target.tvTipsMonth = Utils.findOptionalViewAsType(source, R.id.tvTipsMonth, "field 'tvTipsMonth'", TextView.class);
    // viewLine, ivNoLogin, ivNoConnect, tvFreeLimitTime and ivFreeLimitTime use findViewById
    // directly. They bypass Butter Knife's descriptive type check as well as its presence check,
    // and a missing id leaves the field null.
    target.viewLine = source.findViewById(R.id.viewLine);
    target.tvMonthSendLimit = Utils.findOptionalViewAsType(source, R.id.tvMonthSendLimit, "field 'tvMonthSendLimit'", TextView.class);
    target.tvDaySendLimit = Utils.findOptionalViewAsType(source, R.id.tvDaySendLimit, "field 'tvDaySendLimit'", TextView.class);
    target.tvNoLogin = Utils.findOptionalViewAsType(source, R.id.tvNoLogin, "field 'tvNoLogin'", TextView.class);
    target.ivNoLogin = source.findViewById(R.id.ivNoLogin);
    target.tvNoConnect = Utils.findOptionalViewAsType(source, R.id.tvNoConnect, "field 'tvNoConnect'", TextView.class);
    target.ivNoConnect = source.findViewById(R.id.ivNoConnect);
    target.tvFreeLimitTime = source.findViewById(R.id.tvFreeLimitTime);
    target.ivFreeLimitTime = source.findViewById(R.id.ivFreeLimitTime);
    target.ivStatusBarBg = Utils.findOptionalViewAsType(source, R.id.ivStatusBarBg, "field 'ivStatusBarBg'", ImageView.class);
    target.ivToolbarBg = Utils.findOptionalViewAsType(source, R.id.ivToolbarBg, "field 'ivToolbarBg'", ImageView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The AppBarLayout is looked up by the id app_bar, which differs from the field name appBar.
    target.appBar = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivContent = Utils.findOptionalViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivBack = Utils.findOptionalViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ValueAddServicesActivity target = this.target;
    // A repeated unbind is rejected here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyHome = null;
    target.tvMessageService = null;
    target.tvEmailService = null;
    target.tvDayCount = null;
    target.tvDayLimit = null;
    target.tvCountDay = null;
    target.tvMonthCount = null;
    target.tvMonthLimit = null;
    target.tvCountMonth = null;
    target.tvTipsDay = null;
    target.tvTipsMonth = null;
    target.viewLine = null;
    target.tvMonthSendLimit = null;
    target.tvDaySendLimit = null;
    target.tvNoLogin = null;
    target.ivNoLogin = null;
    target.tvNoConnect = null;
    target.ivNoConnect = null;
    target.tvFreeLimitTime = null;
    target.ivFreeLimitTime = null;
    target.ivStatusBarBg = null;
    target.ivToolbarBg = null;
    target.tvTitle = null;
    target.appBar = null;
    target.ivContent = null;
    target.ivBack = null;

    // myHomeView was required during binding, so it is non-null here and its listener can be
    // removed without a check.
    myHomeView.setOnClickListener(null);
    myHomeView = null;
  }
}
