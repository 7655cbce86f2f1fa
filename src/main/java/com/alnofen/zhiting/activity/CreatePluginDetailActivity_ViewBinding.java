/*
 * Fills the plugin-detail activity's view fields and connects delete, restart and update taps to
 * onClickDel, onClickRestart and onClickUpdate. Most fields use optional lookups and may end up
 * null, but the three clickable text views are required and throw when absent. Their View
 * references are kept in private fields so unbind can remove the listeners after clearing the
 * activity's fields.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.alnofen.zhiting.R;
import com.alnofen.zhiting.widget.RingProgressBar;

public final class CreatePluginDetailActivity_ViewBinding implements Unbinder {
  private CreatePluginDetailActivity target;

  private View tvDelView;

  private View tvRestartView;

  private View tvUpdateView;

  public CreatePluginDetailActivity_ViewBinding(CreatePluginDetailActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePluginDetailActivity_ViewBinding(final CreatePluginDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Required because a listener is attached to it; the cast that follows also throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvDel, "method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    tvDelView = view;
    // Debounced: a second tap landing before the first click is dispatched is ignored, giving one
    // delete call per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    target.ringProgressBar = Utils.findOptionalViewAsType(source, R.id.ringProgressBar, "field 'ringProgressBar'", RingProgressBar.class);
    target.tvDesc = Utils.findOptionalViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvVersion = Utils.findOptionalViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvUpdateDate = Utils.findOptionalViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", TextView.class);
    // Same required lookup, cast and listener pattern as tvDel, here routing to onClickRestart.
    view = Utils.findRequiredView(source, R.id.tvRestart, "method 'onClickRestart'");
    target.tvRestart = Utils.castView(view, R.id.tvRestart, "field 'tvRestart'", TextView.class);
    tvRestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onClickUpdate'");
    target.tvUpdate = Utils.castView(view, R.id.tvUpdate, "field 'tvUpdate'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate();
      }
    });
    // The field is named webView, but the layout id is wvPlugin; the lookup goes by the id.
    target.webView = Utils.findOptionalViewAsType(source, R.id.wvPlugin, "field 'webView'", WebView.class);
    target.mShadowLayout = Utils.findOptionalViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    CreatePluginDetailActivity target = this.target;
    // Throws on a repeat call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDel = null;
    target.ringProgressBar = null;
    target.tvDesc = null;
    target.tvVersion = null;
    target.tvUpdateDate = null;
    target.tvRestart = null;
    target.tvUpdate = null;
    target.webView = null;
    target.mShadowLayout = null;

    // Each listener captures target, so removing them stops these views from keeping the activity
    // reachable.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvRestartView.setOnClickListener(null);
    tvRestartView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
  }
}
