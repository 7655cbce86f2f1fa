/*
 * Connects HomeFragment's view fields and click handlers to a layout and undoes both on unbind.
 * Most fields use optional lookups and stay null when the layout lacks the id. The five clickable
 * views are required, and each routes taps through a debouncing listener to onViewClicked(View),
 * which must tell them apart by the view passed in. The clickable views are kept in fields so that
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.main.framework.widget.StatusBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;

public final class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View tvMyHomeView;

  private View ivAddDeviceView;

  private View ivLayoutModeView;

  private View ivSetUpView;

  private View ivScanView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Optional lookup: returns null rather than throwing when the id is absent, so HomeFragment
    // must null-check these fields.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    target.sbView = Utils.findOptionalViewAsType(source, R.id.sbView, "field 'sbView'", StatusBarView.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view;
    // Required because a click method is bound to it; the string names that method in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvMyHome, "method 'onViewClicked'");
    target.tvMyHome = Utils.castView(view, R.id.tvMyHome, "field 'tvMyHome'", TextView.class);
    tvMyHomeView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, then hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRefresh = Utils.findOptionalViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddDevice, "method 'onViewClicked'");
    target.ivAddDevice = Utils.castView(view, R.id.ivAddDevice, "field 'ivAddDevice'", ImageView.class);
    ivAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTips = Utils.findOptionalViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.ivRefresh = Utils.findOptionalViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivGo = Utils.findOptionalViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivLayoutMode, "method 'onViewClicked'");
    target.ivLayoutMode = Utils.castView(view, R.id.ivLayoutMode, "field 'ivLayoutMode'", ImageView.class);
    ivLayoutModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetUp, "method 'onViewClicked'");
    target.ivSetUp = Utils.castView(view, R.id.ivSetUp, "field 'ivSetUp'", ImageView.class);
    ivSetUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.loadingView, "field 'loadingView'", FrameLayout.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ivScan gets a click handler but no field on the fragment; only this binding keeps a
    // reference to the view.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;
    target.sbView = null;
    target.appBarLayout = null;
    target.tvTips = null;
    target.tvMyHome = null;
    target.tvRefresh = null;
    target.ivAddDevice = null;
    target.llTips = null;
    target.ivRefresh = null;
    target.ivGo = null;
    target.ivLayoutMode = null;
    target.ivSetUp = null;
    target.loadingView = null;
    target.refreshLayout = null;

    // Listeners are detached so the views no longer hold references back to the fragment.
    tvMyHomeView.setOnClickListener(null);
    tvMyHomeView = null;
    ivAddDeviceView.setOnClickListener(null);
    ivAddDeviceView = null;
    ivLayoutModeView.setOnClickListener(null);
    ivLayoutModeView = null;
    ivSetUpView.setOnClickListener(null);
    ivSetUpView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
