/*
 * Finds MyPluginActivity's TabLayout and ViewPager and wires its ivBack and ivSearch views to the
 * activity's onClick(View). The TabLayout and ViewPager are looked up as optional, so either may
 * be left null when the layout lacks it. Both clickable views are required, and a missing one
 * throws during construction. unbind() reverses all of this once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alnofen.zhiting.R;

public final class MyPluginActivity_ViewBinding implements Unbinder {
  private MyPluginActivity target;

  private View ivBackView;

  private View ivSearchView;

  public MyPluginActivity_ViewBinding(MyPluginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPluginActivity_ViewBinding(final MyPluginActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null when the id is absent, so the activity has to check tabLayout
    // and vpContent before using them.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClick'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPluginActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;

    // The listeners hold the activity, so they are detached here along with the stored view
    // references.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
