/*
 * Binds PluginDetailActivity's views once its layout is inflated. Text fields, a RingProgressBar,
 * a TabLayout with a ViewPager and others are looked up as optional fields. tvUpdate, tvAdd, tvDel
 * and tvRestart are required and forward debounced taps to onClick. Those four are both activity
 * fields and entries kept here so unbind can detach their listeners. unbind nulls all seventeen
 * activity fields and the four listeners, and throws if run twice.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.RingProgressBar;

public final class PluginDetailActivity_ViewBinding implements Unbinder {
  private PluginDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners; each of these four views also backs an activity
   * field.
   */
  private View tvUpdateView;

  private View tvAddView;

  private View tvDelView;

  private View tvRestartView;

  /**
   * The decor view holds the layout only after the content view is set, so this must not run
   * earlier.
   */
  public PluginDetailActivity_ViewBinding(PluginDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PluginDetailActivity_ViewBinding(final PluginDetailActivity target, View source) {
    this.target = target;

    View view;
    // Optional: null when the id is missing, IllegalStateException when the view found is not a
    // TextView.
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBrand = Utils.findOptionalViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvVersion = Utils.findOptionalViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvControlDevices = Utils.findOptionalViewAsType(source, R.id.tvControlDevices, "field 'tvControlDevices'", TextView.class);
    // Required: a missing tvUpdate throws before the later views are bound, leaving those fields
    // unset.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Four views share this onClick; the view argument is the only thing separating them.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDel, "method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRestart, "method 'onClick'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups are optional again, so these fields can be null in a layout that omits
    // them.
    target.ringProgressBar = Utils.findOptionalViewAsType(source, R.id.ringProgressBar, "field 'ringProgressBar'", RingProgressBar.class);
    target.tvUpdateDate = Utils.findOptionalViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", TextView.class);
    target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llOperate = Utils.findOptionalViewAsType(source, R.id.llOperate, "field 'llOperate'", LinearLayout.class);
    // The field named divider is read from the divider2 id, and with plain findViewById it gets no
    // type check.
    target.divider = source.findViewById(R.id.divider2);
    target.mShadowLayout = Utils.findOptionalViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    // The tab_plugin and view_pager ids differ in form from their field names, so searching the
    // layout for the field name will not find them.
    target.tabPlugin = Utils.findOptionalViewAsType(source, R.id.tab_plugin, "field 'tabPlugin'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated call throw.
    PluginDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBrand = null;
    target.tvVersion = null;
    target.tvDesc = null;
    target.tvControlDevices = null;
    target.tvUpdate = null;
    target.tvAdd = null;
    target.tvDel = null;
    target.tvRestart = null;
    target.ringProgressBar = null;
    target.tvUpdateDate = null;
    target.tvStatus = null;
    target.llOperate = null;
    target.divider = null;
    target.mShadowLayout = null;
    target.tabPlugin = null;
    target.viewPager = null;

    // Detaching the listeners drops their captured reference to the activity from views that may
    // outlive it.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
  }
}
