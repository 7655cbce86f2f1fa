/*
 * Binds SceneSettingForSW8Activity's view fields and click handlers to a layout through
 * ButterKnife, and unbind undoes that wiring. The constructor looks each id up under a root view,
 * fills the activity's fields and attaches debounced listeners that all forward the clicked view
 * to target.onClick. It also keeps its own references to the four clickable views, so unbind can
 * detach their listeners after clearing the activity's fields. The binder must be built after the
 * layout is set, and unbind may run only once.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.NoScrollViewPager;

public final class SceneSettingForSW8Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SceneSettingForSW8Activity target;

  private View tvEditView;

  private View tvSelectAllView;

  private View tvDeleteView;

  private View viewQuickCreateView;

  public SceneSettingForSW8Activity_ViewBinding(SceneSettingForSW8Activity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SceneSettingForSW8Activity_ViewBinding(final SceneSettingForSW8Activity target,
      View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null, rather than throwing, when this layout lacks the id.
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", NoScrollViewPager.class);
    target.rvTab = Utils.findOptionalViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A required lookup throws IllegalStateException if tvEdit is missing, because a listener has
    // to be attached to it; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // DebouncingOnClickListener drops clicks on any debounced view that arrive before the main
    // thread runs the re-enable it posts after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain findViewById with no ButterKnife check, so a missing id simply leaves llBottom null.
    target.llBottom = source.findViewById(R.id.ll_bottom);
    target.tvSceneConditionContent = Utils.findOptionalViewAsType(source, R.id.tvSceneConditionContent, "field 'tvSceneConditionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTab = Utils.findOptionalViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.nsvEmpty = Utils.findOptionalViewAsType(source, R.id.nsvEmpty, "field 'nsvEmpty'", NestedScrollView.class);
    // tv_delete and viewQuickCreate get listeners but no activity field, so onClick must tell all
    // four sources apart by the view passed in, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewQuickCreate, "method 'onClick'");
    viewQuickCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneSettingForSW8Activity target = this.target;
    // Because target is cleared first, any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.rvTab = null;
    target.refreshLayout = null;
    target.tvEdit = null;
    target.llBottom = null;
    target.tvSceneConditionContent = null;
    target.tvSelectAll = null;
    target.llTab = null;
    target.nsvEmpty = null;

    // Detaching the listeners stops these views from reaching the activity through the anonymous
    // listeners that captured target.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    viewQuickCreateView.setOnClickListener(null);
    viewQuickCreateView = null;
  }
}
