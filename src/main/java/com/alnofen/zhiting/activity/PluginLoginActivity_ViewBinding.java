/*
 * Binds PluginLoginActivity's title bar, back button, web view and progress bar. Only the back
 * button is required, and its clicks go to backClick; unbind clears the four fields and that
 * listener.
 */
package com.alnofen.zhiting.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnofen.zhiting.R;

public final class PluginLoginActivity_ViewBinding implements Unbinder {
  private PluginLoginActivity target;

  private View view7f0901be;

  public PluginLoginActivity_ViewBinding(PluginLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PluginLoginActivity_ViewBinding(final PluginLoginActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findOptionalViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'backClick'");
    // The same found view serves as both the ivBack field and the click source, so castView checks
    // that it is an ImageView instead of doing a second lookup.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick(p0);
      }
    });
    // webView and progressbar are looked up after the click wiring, and either may be null if the
    // layout lacks it.
    target.webView = Utils.findOptionalViewAsType(source, R.id.wvPlugin, "field 'webView'", WebView.class);
    target.progressbar = Utils.findOptionalViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PluginLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.ivBack = null;
    target.webView = null;
    target.progressbar = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // reaches the activity.
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}
