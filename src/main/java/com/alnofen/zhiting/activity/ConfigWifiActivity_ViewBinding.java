/*
 * Binds four views of the Wi-Fi configuration screen into the activity's fields and clears them
 * again on unbind. Every lookup is optional, so an id absent from the layout leaves its field null
 * instead of throwing, and no click handlers are wired.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnofen.zhiting.R;

public final class ConfigWifiActivity_ViewBinding implements Unbinder {
  private ConfigWifiActivity target;

  public ConfigWifiActivity_ViewBinding(ConfigWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfigWifiActivity_ViewBinding(ConfigWifiActivity target, View source) {
    this.target = target;

    // Optional lookup: yields null when the id is not found, so these fields can be null after
    // binding.
    target.tabWifi = Utils.findOptionalViewAsType(source, R.id.tab_wifi, "field 'tabWifi'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvAdd = Utils.findOptionalViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfigWifiActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabWifi = null;
    target.viewPager = null;
    target.tvTips = null;
    target.tvAdd = null;
  }
}
