/*
 * Binds SceneFragment's view fields to views found in an inflated layout root, and sends clicks on
 * nine views to the fragment's single onClick(View) handler. The constructor does every lookup and
 * sets every listener in one pass, and unbind() reverses it by nulling each field it set and
 * detaching each listener it attached. Views that carry click listeners are looked up as required
 * and must exist in the layout. The other views may be absent and then stay null on the fragment.
 * The private View fields keep the clicked views so unbind() can still reach them after the
 * fragment's fields are cleared.
 */
package com.alnofen.zhiting.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.NoScrollViewPager;

public final class SceneFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); a null value here marks the binding as
   * already released.
   */
  private SceneFragment target;

  /**
   * One field for each clickable view, including llRefresh and llHow, which have no field on the
   * fragment. This binding is therefore the only holder through which unbind() can remove their
   * listeners.
   */
  private View tvMyHomeView;

  private View ivAddSceneView;

  private View ivLogView;

  private View llReconnectView;

  private View tvEditView;

  private View tvSelectAllView;

  private View tv_deleteView;

  private View llRefreshView;

  private View llHowView;

  /**
   * Must receive a fully inflated layout, because each findRequiredView call throws when its id is
   * missing. A layout lacking tvMyHome, for example, fails here rather than at click time.
   * Optional lookups return null instead, so the fragment has to null-check those fields.
   */
  public SceneFragment_ViewBinding(final SceneFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the fragment field,
    // remembered in a private field, and then given a listener.
    View view;
    target.ivRefresh = Utils.findOptionalViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.ivReconnect = Utils.findOptionalViewAsType(source, R.id.ivReconnect, "field 'ivReconnect'", ImageView.class);
    // Plain findViewById, so a missing viewEmpty gives null and no type check is made.
    target.viewEmpty = source.findViewById(R.id.viewEmpty);
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.tvMyHome, "method 'onClick'");
    target.tvMyHome = Utils.castView(view, R.id.tvMyHome, "field 'tvMyHome'", TextView.class);
    tvMyHomeView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared handler can tell which of the nine views fired.
        target.onClick(p0);
      }
    });
    // The tvRefresh field is bound to the id refresh, not to an id named tvRefresh.
    target.tvRefresh = Utils.findOptionalViewAsType(source, R.id.refresh, "field 'tvRefresh'", TextView.class);
    target.tvTips = Utils.findOptionalViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.viewTips = source.findViewById(R.id.viewTips);
    target.ivEmpty = Utils.findOptionalViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findOptionalViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvReconnect = Utils.findOptionalViewAsType(source, R.id.tvReconnect, "field 'tvReconnect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAddScene, "method 'onClick'");
    target.ivAddScene = Utils.castView(view, R.id.ivAddScene, "field 'ivAddScene'", ImageView.class);
    ivAddSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLog, "method 'onClick'");
    target.ivLog = Utils.castView(view, R.id.ivLog, "field 'ivLog'", ImageView.class);
    ivLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGo = Utils.findOptionalViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    target.rlInvalid = Utils.findOptionalViewAsType(source, R.id.rlInvalid, "field 'rlInvalid'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llReconnect, "method 'onClick'");
    target.llReconnect = Utils.castView(view, R.id.llReconnect, "field 'llReconnect'", LinearLayout.class);
    llReconnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vpContent = Utils.findOptionalViewAsType(source, R.id.vpContent, "field 'vpContent'", NoScrollViewPager.class);
    target.rvTab = Utils.findOptionalViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    target.appBarLayout = Utils.findOptionalViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llTab = Utils.findOptionalViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
    target.nsvEmpty = Utils.findOptionalViewAsType(source, R.id.nsvEmpty, "field 'nsvEmpty'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_bottom, like viewEmpty and viewTips, uses plain findViewById and stays null if the layout
    // lacks it.
    target.ll_bottom = source.findViewById(R.id.ll_bottom);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tv_deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findOptionalViewAsType(source, R.id.loadingView, "field 'loadingView'", FrameLayout.class);
    // llRefresh and llHow are required and clickable, but no fragment field receives them; the
    // fragment only sees them as the argument of onClick.
    view = Utils.findRequiredView(source, R.id.llRefresh, "method 'onClick'");
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHow, "method 'onClick'");
    llHowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the member first makes a second unbind() throw instead
    // of clearing fields again.
    SceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds none of these views, so any later use of these fields
    // must expect null.
    target.ivRefresh = null;
    target.ivReconnect = null;
    target.viewEmpty = null;
    target.tvMyHome = null;
    target.tvRefresh = null;
    target.tvTips = null;
    target.viewTips = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvReconnect = null;
    target.ivAddScene = null;
    target.ivLog = null;
    target.ivGo = null;
    target.rlInvalid = null;
    target.llReconnect = null;
    target.vpContent = null;
    target.rvTab = null;
    target.appBarLayout = null;
    target.llTab = null;
    target.nsvEmpty = null;
    target.tvEdit = null;
    target.ll_bottom = null;
    target.tvSelectAll = null;
    target.tv_delete = null;
    target.refreshLayout = null;
    target.loadingView = null;

    // Listeners are removed through the privately kept views because the fragment fields were just
    // cleared and two of these views never had a field. Each of these fields is non-null here,
    // since the constructor either set it or threw.
    tvMyHomeView.setOnClickListener(null);
    tvMyHomeView = null;
    ivAddSceneView.setOnClickListener(null);
    ivAddSceneView = null;
    ivLogView.setOnClickListener(null);
    ivLogView = null;
    llReconnectView.setOnClickListener(null);
    llReconnectView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tv_deleteView.setOnClickListener(null);
    tv_deleteView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    llHowView.setOnClickListener(null);
    llHowView = null;
  }
}
